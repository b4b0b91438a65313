/*
 * Loads the about-us content for a given type, showing any cached copy first and then refreshing
 * it from the API. aboutUsDataHandler builds the request with getCall, looks up the cached
 * response under the request URL, then hands the call to getInfo, which enqueues it. Results,
 * loader visibility and a FailedConnectionModel reach observers through three MutableLiveData
 * fields, and isCacheEmpty, set by the cache lookup, goes into every FailedConnectionModel.
 * activity must be assigned before getInfo runs, since it is lateinit and read there.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.cache.CacheHandler.Companion.generateRequestCache
import com.evvotia.android.cache.CacheHandler.Companion.isCacheInvalid
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.FailedConnectionModel
import com.evvotia.android.model.GetAboutUsResponse
import com.evvotia.android.util.getAppVersion
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class AboutUsViewModel {

    var onSuccessMutableLiveData: MutableLiveData<GetAboutUsResponse> = MutableLiveData()
    var mutableLiveDataForLoaders: MutableLiveData<Boolean> = MutableLiveData()
    var mutableLiveDataIsFailedConnectionModel: MutableLiveData<FailedConnectionModel> =
        MutableLiveData()

    var isHasLoader = false
    var isRequestFail = false
    var isCacheEmpty = false

    lateinit var activity: FragmentActivity

    fun aboutUsDataHandler(hasLoader: Boolean, type: String?) {
        isHasLoader = hasLoader

        isRequestFail = false

        val call = getCall(type)
        // Show cached data first, if any, while the request runs
        object :
            CacheHandler<GetAboutUsResponse>() {
            override fun onCacheIsEmpty() {
                isCacheEmpty = true
                // Empty cache reports isCacheEmpty true with no failure yet, before the request
                // finishes.
                failedConnectionEvent(false)
            }

            override fun onCachedObject(cachedObject: Any?) {
                isCacheEmpty = false

                // A cached hit turns the loader off, so the loader value posted before the request
                // is false and the cached content stays visible instead.
                isHasLoader = false

                onSuccessMutableLiveData.value = cachedObject as GetAboutUsResponse?
            }
        }.setCacheDataHandler(
            call?.request()?.url().toString(),
            GetAboutUsResponse::class.java
        )

        // With no API client the call is null, so only the cache result is shown and no loader is
        // posted.
        if (call != null) {
            mutableLiveDataForLoaders.value = isHasLoader
            getInfo(call)
        }
    }

    fun getInfo(call: Call<ApiResponse<GetAboutUsResponse>>?) {
        val callback = object : ApiCallback<ApiResponse<GetAboutUsResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<GetAboutUsResponse>>?,
                response: Response<ApiResponse<GetAboutUsResponse>>?
            ) {
                super.onSuccess(call, response)

                val getAboutUsResponse = response?.body()?.result

                // Only a result that isCacheInvalid flags for this URL is published and written
                // back as JSON under that URL; otherwise the cached copy already shown stays.
                if (isCacheInvalid(getAboutUsResponse, call!!.request().url().toString())) {
                    onSuccessMutableLiveData.setValue(getAboutUsResponse)

                    generateRequestCache(
                        call.request().url().toString(),
                        Gson().toJson(getAboutUsResponse)
                    )
                }

                // Runs whether or not the cache was updated, hiding the loader and reporting
                // success.
                onRespondEvent(false)
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                // Hides the loader and reports failure, paired with the current isCacheEmpty.
                onRespondEvent(true)
            }
        }
        callback.fragmentActivity = activity
        call?.enqueue(callback)
    }

    private fun onRespondEvent(isFailed: Boolean) {
        mutableLiveDataForLoaders.value = false
        failedConnectionEvent(isFailed)
    }

    /**
     * Pairs the failure flag with isCacheEmpty so observers can tell "no data at all" from "stale
     * data shown".
     */
    fun failedConnectionEvent(isFailed: Boolean) {

        val failedConnectionModel = FailedConnectionModel(
            isCacheEmpty, isFailed
        )

        mutableLiveDataIsFailedConnectionModel.value = failedConnectionModel
    }

    /**
     * Sends the type and the app version as a string; returns null when ApiClient.api is null.
     */
    fun getCall(type: String?): Call<ApiResponse<GetAboutUsResponse>>? =
        ApiClient.api?.getInfo(type, getAppVersion().toString())
}
