package com.dorviria.radarexpress;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpClientSingleton {

	  /**
	   * Created once when the class loads and shared by every caller.
	   */
	  private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

	  public static OkHttpClient getClient() {
	    return HTTP_CLIENT;
	  }

	  /**
	   * OkHttp 3 and later have no URL factory, so the platform connection is opened; null when it
	   * cannot be opened.
	   */
	  public static HttpURLConnection open(URL url) {
	    try {
	      return (HttpURLConnection) url.openConnection();
	    } catch (IOException e) {
	      return null;
	    }
	  }
	}
