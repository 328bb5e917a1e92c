// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads AdSize): a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
  private final int width;
  private final int height;

  /**
   * No checks here; the SDK throws for invalid negative sizes.
   */
  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public String toString() {
    return width + "x" + height + "_as";
  }
}
