package com.lanvivan.crm_android.Manangers;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the CRM web API. The host comes from the "crm.api.url" system
 * property, read again on every createService call, so a changed setting applies to the next
 * service created. The base URL is the host root ending in "/": the GET paths in
 * ConnectionManager are relative to it and the POST paths start with "/".
 */
public class RetrofitGenerator {

    // System property that holds the API host, for example "http://10.0.2.2:8080/".
    private static final String API_URL_PROPERTY = "crm.api.url";

    private static final String DEFAULT_API_URL = "http://localhost:8080/";

    // One client for every service, so all calls share the same connection pool and dispatcher.
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    // Lenient, so bodies that are not strict JSON (a bare string, for instance) still parse.
    private static final Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private RetrofitGenerator() {}

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }

    // Retrofit refuses a base URL without a trailing slash, so one is added when missing.
    private static String baseUrl() {
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_API_URL;
        }
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }
}
