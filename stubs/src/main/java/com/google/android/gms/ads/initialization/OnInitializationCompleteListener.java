// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads): the callback type of
// MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus initializationStatus);
}
