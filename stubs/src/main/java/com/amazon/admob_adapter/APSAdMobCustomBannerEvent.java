// Stand-in for the ad SDK, which is not rebuilt here (Amazon's AdMob adapter): only its class is named, as
// the key of the request's extras.
package com.amazon.admob_adapter;

public final class APSAdMobCustomBannerEvent {
}
