// Stand-in for the Mapbox Maps SDK 9.x entry point of the native Mapbox GL renderer, which can't run
// here: getInstance keeps the context and token, getTelemetry answers a telemetry that sends nothing.
package com.mapbox.mapboxsdk;

import android.content.Context;
import com.mapbox.mapboxsdk.maps.TelemetryDefinition;

public final class Mapbox {
  private static Mapbox instance;
  private static final TelemetryDefinition TELEMETRY = new TelemetryDefinition() {
    private boolean enabled;

    @Override
    public void setUserTelemetryRequestState(boolean enabled) {
      // The flag is stored and never read; the SDK's telemetry starts or stops sending events.
      this.enabled = enabled;
    }
  };

  private final Context context;
  private final String accessToken;

  private Mapbox(Context context, String accessToken) {
    this.context = context;
    this.accessToken = accessToken;
  }

  public static synchronized Mapbox getInstance(Context context, String accessToken) {
    if (instance == null) {
      instance = new Mapbox(context.getApplicationContext(), accessToken);
    }
    return instance;
  }

  public static TelemetryDefinition getTelemetry() {
    return TELEMETRY;
  }
}
