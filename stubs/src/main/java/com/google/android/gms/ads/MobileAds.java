// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads MobileAds): initialize starts
// nothing and never calls back, so no ad is requested.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
  private MobileAds() {
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
  }
}
