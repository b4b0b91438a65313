/*
 * Rewrites each outgoing request to carry an Accept header for JSON. When a user token exists, it
 * also adds the token as Authorization plus an app-version header.
 */
package com.evvotia.android.webservice

import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.getAppVersion
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response { // Add authentication token to every request
        val token = MyApplication.appContext?.let { UserDataHandler().token }
        val appVersion = getAppVersion()

        val requestBuilder = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
        // With no token, or before MyApplication.appContext is set, neither Authorization nor
        // app-version is added, even when the version is known.
        if (token != null) {
            requestBuilder.addHeader("Authorization", token)
            appVersion?.let { requestBuilder.addHeader("app-version", appVersion) }
        }
        return chain.proceed(requestBuilder.build())
    }
}
