// Stand-in for the ad SDK, which is not rebuilt here (Meta Audience Network AdSettings).
package com.facebook.ads;

public final class AdSettings {
  private AdSettings() {
  }

  /**
   * Does nothing here; the SDK switches test ads on or off.
   */
  public static void setTestMode(boolean testMode) {
  }
}
