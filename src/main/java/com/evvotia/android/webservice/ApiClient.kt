/*
 * Builds the Retrofit implementation of Api on the first read of api and returns that same
 * instance afterwards. Its OkHttp client runs AuthenticationInterceptor on each request and gives
 * up connecting or reading after 10 seconds, and Gson converts the bodies.
 */
package com.evvotia.android.webservice

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    const val BASE_URL: String = "https://app.streamservice.example/api/v3/"
    private const val CONNECT_TIMEOUT_SECOND = 10
    private const val READ_TIMEOUT_SECOND = 10

    private var apiInstance: Api? = null

    val api: Api
        get() {
            if (apiInstance == null) {
                apiInstance = retrofit().create(Api::class.java)
            }
            return apiInstance!!
        }

    private fun retrofit(): Retrofit {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthenticationInterceptor())
            .connectTimeout(CONNECT_TIMEOUT_SECOND.toLong(), TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECOND.toLong(), TimeUnit.SECONDS)
            .build()

        // The evvotia.baseUrl system property, when set, replaces BASE_URL. Retrofit requires
        // whichever value is used to end in a slash.
        return Retrofit.Builder().baseUrl(System.getProperty("evvotia.baseUrl", BASE_URL))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
