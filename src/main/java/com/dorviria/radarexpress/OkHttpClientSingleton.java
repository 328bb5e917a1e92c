package com.dorviria.radarexpress;

import com.squareup.okhttp.s;
import com.squareup.okhttp.t;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpClientSingleton {

	  /**
	   * Both are created once when the class loads and are shared by every caller.
	   */
	  private static final s HTTP_CLIENT = new s();
	  private static final t URL_FACTORY = new t(HTTP_CLIENT);

	  public static s getClient() {
	    return HTTP_CLIENT;
	  }

	  public static HttpURLConnection open(URL url) {
	    return URL_FACTORY.a(url);
	  }
	}
