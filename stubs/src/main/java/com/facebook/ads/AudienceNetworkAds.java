// Stand-in for the ad SDK, which is not rebuilt here (Meta Audience Network AudienceNetworkAds):
// initialize starts nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
  private AudienceNetworkAds() {
  }

  public static InitSettingsBuilder buildInitSettings(Context context) {
    return new InitSettingsBuilder();
  }

  public static final class InitSettingsBuilder {
    public void initialize() {
    }
  }
}
