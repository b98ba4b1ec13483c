package com.transsion.tudc.core.http;

import okhttp3.OkHttpClient;

/**
 * One OkHttpClient for every request, so they share its connection pool and threads.
 */
public class HttpClientManager {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
