package com.evvotia.android.ticket.webservice;

import com.evvotia.android.webservice.Api;
import com.evvotia.android.webservice.ApiClient;
import com.evvotia.android.webservice.AuthenticationInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api client for attachment uploads: the same Api, base URL and headers as ApiClient, with
 * timeouts long enough for a file to be written out and answered on a slow connection.
 */
public class UploadFileApiClient {
    private static final int CONNECT_TIMEOUT_SECOND = 30;
    /**
     * Write gets the longest limit because it covers sending the whole file body.
     */
    private static final int WRITE_TIMEOUT_SECOND = 120;
    private static final int READ_TIMEOUT_SECOND = 60;

    /**
     * Created on first use and reused for every later upload.
     */
    private static Api apiInstance;

    public static Api getApi() {
        if (apiInstance == null) {
            apiInstance = retrofit().create(Api.class);
        }
        return apiInstance;
    }

    private static Retrofit retrofit() {
        // Each upload request passes through AuthenticationInterceptor before it is sent.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthenticationInterceptor())
                .connectTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .build();

        // A system property named evvotia.baseUrl, when set, overrides ApiClient.BASE_URL;
        // Retrofit requires the URL to end in a slash.
        return new Retrofit.Builder().baseUrl(System.getProperty("evvotia.baseUrl", ApiClient.BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
