// Stand-in for the HTTP settings of the native Mapbox GL renderer, which can't run here: it keeps
// what it is given; the stand-in renderer requests no tiles.
package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

public class HttpRequestUtil {
  private static OkHttpClient client;
  private static boolean logEnabled = true;
  private static boolean printRequestUrlOnFailure;

  public static void setOkHttpClient(OkHttpClient client) {
    HttpRequestUtil.client = client;
  }

  public static void setLogEnabled(boolean enabled) {
    logEnabled = enabled;
  }

  public static void setPrintRequestUrlOnFailure(boolean enabled) {
    printRequestUrlOnFailure = enabled;
  }
}
