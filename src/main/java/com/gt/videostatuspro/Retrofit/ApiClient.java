/*
 * Builds a new Retrofit on every call, with Gson turning JSON bodies into the Response classes.
 * Retrofit rejects a base URL whose path does not end in a slash, so a value given in api.base.url
 * needs one.
 */
package com.gt.videostatuspro.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The system property api.base.url, where set, points the app at another server. Callbacks
     * run on the main looper.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", AppConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
