// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services DTBAdSize): a banner slot.
package com.amazon.device.ads;

public final class DTBAdSize {
  public DTBAdSize(int width, int height, String slotUuid) {
  }
}
