// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads): the argument type of
// OnInitializationCompleteListener; it has no members here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
