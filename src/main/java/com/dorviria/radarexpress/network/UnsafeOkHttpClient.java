/*
 * Keeps one shared OkHttpClient in a static field. The first get() builds it with request logging
 * at BASIC level and 30-second connect, read and write timeouts. Every later call returns that
 * same instance, so all callers share its settings and connection pool.
 */
package com.dorviria.radarexpress.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class UnsafeOkHttpClient {

    private static OkHttpClient client;

    public static OkHttpClient get() {
        // Once built, the client is reused rather than rebuilt, so the logging and timeout
        // settings apply from the first call onward.
        if (client != null)
            return client;

        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        return client;
    }
}
