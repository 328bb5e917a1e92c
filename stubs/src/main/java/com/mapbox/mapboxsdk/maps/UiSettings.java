// Stand-in for the Mapbox GL renderer's UiSettings (Mapbox Maps SDK 9.x), the switches the app sets;
// the native renderer can't run here, so they only keep their values.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
  private boolean compassEnabled = true;
  private boolean rotateGesturesEnabled = true;
  private boolean tiltGesturesEnabled = true;
  private boolean logoEnabled = true;
  private boolean attributionEnabled = true;

  UiSettings() {
  }

  public boolean isCompassEnabled() {
    return compassEnabled;
  }

  public void setCompassEnabled(boolean compassEnabled) {
    this.compassEnabled = compassEnabled;
  }

  public boolean isRotateGesturesEnabled() {
    return rotateGesturesEnabled;
  }

  public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
    this.rotateGesturesEnabled = rotateGesturesEnabled;
  }

  public boolean isTiltGesturesEnabled() {
    return tiltGesturesEnabled;
  }

  public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
    this.tiltGesturesEnabled = tiltGesturesEnabled;
  }

  public boolean isLogoEnabled() {
    return logoEnabled;
  }

  public void setLogoEnabled(boolean enabled) {
    this.logoEnabled = enabled;
  }

  public boolean isAttributionEnabled() {
    return attributionEnabled;
  }

  public void setAttributionEnabled(boolean enabled) {
    this.attributionEnabled = enabled;
  }
}
