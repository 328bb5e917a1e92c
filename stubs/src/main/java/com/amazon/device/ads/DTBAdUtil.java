// Stand-in for the ad SDK, which is not rebuilt here (Amazon Publisher Services DTBAdUtil): the AdMob extras
// bundle comes back empty.
package com.amazon.device.ads;

import android.os.Bundle;

public final class DTBAdUtil {
  private DTBAdUtil() {
  }

  public static Bundle createAdMobBannerRequestBundle(String slotGroupName) {
    return new Bundle();
  }
}
