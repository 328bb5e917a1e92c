// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads AdRequest): the builder calls the app
// makes; the extras are kept and never sent.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
  private AdRequest() {
  }

  public static final class Builder {
    /**
     * Drops both arguments; the SDK keeps them.
     */
    public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle customEventExtras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
