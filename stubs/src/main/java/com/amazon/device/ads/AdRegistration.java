// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services AdRegistration): the set-up
// calls the app makes; each only returns, nothing is registered or loaded.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
  private static final AdRegistration INSTANCE = new AdRegistration();

  private AdRegistration() {
  }

  public static AdRegistration getInstance(String appKey, Context context) {
    return INSTANCE;
  }

  public static void setAdNetworkInfo(DTBAdNetworkInfo adNetworkInfo) {
  }

  public static void setMRAIDSupportedVersions(String[] versions) {
  }

  public static void setMRAIDPolicy(MRAIDPolicy policy) {
  }

  public static void useGeoLocation(boolean enable) {
  }

  public static void enableLogging(boolean enable) {
  }

  public static void enableTesting(boolean enable) {
  }

  public static void addSlotGroup(SlotGroup slotGroup) {
  }

  public static final class SlotGroup {
    public SlotGroup(String name) {
    }

    public void addSlot(DTBAdSize size) {
    }
  }
}
