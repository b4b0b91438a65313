/*
 * Base Retrofit callback that sorts each outcome of a call into success, application error, HTTP
 * error or network failure. Status codes accepted by isErrorFrom400Or401 are retried by enqueuing
 * a clone of the call on this same callback. The failure paths here end in onErrorRespond, the
 * hook subclasses override. Error state is written to the shared isHasWebserviceError flag and,
 * when fragmentActivity is set, shown through serverErrorHandler on that screen, with the splash
 * screen's login dialogs handled separately.
 */
package com.evvotia.android.webservice

import androidx.fragment.app.FragmentActivity
import com.evvotia.android.constant.Constant
import com.evvotia.android.extensions.shortToast
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.isErrorFrom400Or401
import com.evvotia.android.util.logOut
import com.evvotia.android.util.serverErrorHandler
import com.evvotia.android.view.activities.PlayerActivity
import com.evvotia.android.view.activities.SplashScreenActivity
import com.evvotia.android.view.bottomsheet.PhoneNumberDialogFragment
import com.evvotia.android.view.bottomsheet.RegisterDialogFragment
import com.evvotia.android.view.bottomsheet.VerifyCodeDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

abstract class ApiCallback<T> : Callback<T> {

    companion object {
        private const val TOTAL_RETRIES = 3

        /**
         * Because it lives in the companion, one flag is shared by every callback instance, and
         * whichever call last reports success or failure sets it.
         */
        var isHasWebserviceError: Boolean = false
    }

    /**
     * Each clone is enqueued with this same instance, so the count carries over across attempts
     * instead of restarting.
     */
    private var retryCount = 0

    var fragmentActivity: FragmentActivity? = null

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A null body, or one that is not an ApiResponse, goes to onHttpError even on a 2xx
        // status, since done cannot be read from it.
        if (response.isSuccessful && (response.body() != null) && (response.body() is ApiResponse<*>)) {
            if ((response.body() as ApiResponse<*>).done) {
                onSuccess(call, response)
            } else {
                // An application-level error is also passed on to the HTTP error handling
                onError(call, response)
                onHttpError(call, response)
            }
        } else {
            onHttpError(call, response)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {

        if (t is SocketTimeoutException) {
            // Only timeouts mark a server error. Other failures, such as an unknown host, skip the
            // error views and go straight to onErrorRespond.
            visibleErrorViews(true)
        }

        onErrorRespond()
    }

    open fun onHttpError(call: Call<T>, response: Response<T>) {
        if (isErrorFrom400Or401(response.code())) {
            retry(call, response.code().toString())
        } else {

            // An application error that arrived with status Constant.ERROR_200 clears the error
            // views here, so the toast from onError is its only visible sign.
            if (response.code() != Constant.ERROR_200) {
                visibleErrorViews(true)
            } else {
                visibleErrorViews(false)
            }

            onErrorRespond()
        }
    }

    protected open fun onSuccess(call: Call<T>?, response: Response<T>?) {
        visibleErrorViews(false)
    }

    open fun onError(call: Call<T>?, response: Response<T>) {
        response.body()?.run {
            (this as ApiResponse<*>).error?.message?.let { MyApplication.appContext?.shortToast(it) }
        }
    }

    private fun retry(call: Call<T>, responseCode: String?) {
        // With TOTAL_RETRIES at 3, failures at counts 0, 1 and 2 each send a clone. A call that
        // keeps failing is therefore tried four times before onRetryFinished runs with the last
        // status code.
        if (retryCount < TOTAL_RETRIES) {
            call.clone().enqueue(this)
            retryCount++
        } else {
            onRetryFinished(responseCode)
        }
    }

    open fun onRetryFinished(responseCode: String?) {
        if (responseCode == Constant.ERROR_401) {
            fragmentActivity?.run { logOut(this) }
        } else {
            visibleErrorViews(true)
        }

        onErrorRespond()
    }

    open fun onErrorRespond() {}

    private fun visibleErrorViews(isServerError: Boolean) {
        // The flag is set before the activity checks, so it changes even when no screen is
        // updated, for example on PlayerActivity.
        isHasWebserviceError = isServerError

        fragmentActivity?.run {
            showErrorInForegroundActivity(this, isServerError)
        }
    }

    private fun showErrorInForegroundActivity(
        currentFragmentActivity: FragmentActivity,
        isServerError: Boolean
    ) {
        if (currentFragmentActivity is PlayerActivity) {
            return
        }

        if (currentFragmentActivity is SplashScreenActivity) {
            setServerErrorForSplash(currentFragmentActivity, isServerError)
        } else {
            serverErrorHandler(isServerError, currentFragmentActivity.window?.decorView?.rootView)
        }
    }

    private fun setServerErrorForSplash(
        currentFragmentActivity: SplashScreenActivity,
        isServerError: Boolean
    ) {
        val phoneNumberDialogFragment =
            currentFragmentActivity.supportFragmentManager.findFragmentByTag("phoneNumberDialogFragment")
                ?.let { it as PhoneNumberDialogFragment }

        val verifyCodeDialogFragment =
            currentFragmentActivity.supportFragmentManager.findFragmentByTag("verifyCodeDialogFragment")
                ?.let { it as VerifyCodeDialogFragment }

        val registerDialogFragment =
            currentFragmentActivity.supportFragmentManager.findFragmentByTag("registerDialogFragment")
                ?.let { it as RegisterDialogFragment }

        // Later dialogs of the login flow take precedence over earlier ones
        val phoneNumberView = phoneNumberDialogFragment?.fragmentView
        // For example, with the phone-number and verify-code dialogs present but no register
        // dialog, errorView is the verify-code view. With none of the three found, errorView is
        // null.
        val verifyCodeView =
            if (verifyCodeDialogFragment != null) verifyCodeDialogFragment.fragmentView else phoneNumberView
        val errorView =
            if (registerDialogFragment != null) registerDialogFragment.fragmentView else verifyCodeView

        serverErrorHandler(isServerError, errorView)
    }
}
