// Stand-in for the ad SDK, which is not rebuilt here (Google Mobile Ads AdView): only the members the app
// calls; it shows a plain grey box in the ad's place and loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public final class AdView extends ViewGroup {
  private String adUnitId;
  private AdSize adSize;

  public AdView(Context context) {
    super(context);
    setBackgroundColor(0xFFE0E0E0);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void loadAd(AdRequest adRequest) {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }

  /**
   * Places no children; the SDK's AdView lays out its ad view inside.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
  }
}
