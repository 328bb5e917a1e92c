// Stand-in for the telemetry of the native Mapbox GL renderer's SDK, which can't run here.
package com.mapbox.mapboxsdk.maps;

public interface TelemetryDefinition {
  void setUserTelemetryRequestState(boolean enabled);
}
