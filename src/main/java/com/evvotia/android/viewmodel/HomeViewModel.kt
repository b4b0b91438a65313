/*
 * Loads the home screen data with the same cache-then-network pattern and also reports connection
 * state through FailedConnectionModel. homeDataHandler clears the failure flag, asks CacheHandler
 * for a copy stored under the request URL, and then shows the loader and calls getHomeData to
 * enqueue the request. The cache callbacks set isCacheEmpty, and failedConnectionEvent reads it.
 * As a result, every emitted model combines whether a cache exists with whether the latest request
 * failed. fragmentActivity is lateinit and must be assigned before getHomeData runs.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.FailedConnectionModel
import com.evvotia.android.model.GetHomeDataResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class HomeViewModel {
    var isHasLoader: Boolean= false
    /**
     * Set to true by onCacheIsEmpty and to false when a cached object arrives. It becomes the
     * first field of every FailedConnectionModel.
     */
    var isCacheEmpty: Boolean= false
    var isRequestFail: Boolean= false

    lateinit var fragmentActivity: FragmentActivity

    var mutableLiveDataForLoaders= MutableLiveData<Boolean>()
    var mutableLiveDataIsFailedConnectionModel= MutableLiveData<FailedConnectionModel>()
    var onSuccessMutableLiveData= MutableLiveData<GetHomeDataResponse>()

    fun homeDataHandler(hasLoader:Boolean) {
        isHasLoader=hasLoader
        isRequestFail=false
        var call: Call<ApiResponse<GetHomeDataResponse>>? = getCall()

        val cacheHandler: CacheHandler<GetHomeDataResponse> =
            object : CacheHandler<GetHomeDataResponse>() {
                override fun onCachedObject(cachedObject: Any?) {
                    isCacheEmpty=false
                    isHasLoader=false
                    onSuccessMutableLiveData.value=
                        cachedObject as GetHomeDataResponse?
                }

                // An empty cache is reported at once as FailedConnectionModel(true, false), before
                // the network result is known.
                override fun onCacheIsEmpty() {
                    isCacheEmpty=true
                    failedConnectionEvent(false)
                }
            }
        cacheHandler.setCacheDataHandler(
             call?.request()?.url().toString(),
            GetHomeDataResponse::class.java
        )

        // The loader is shown only when a call exists. If getCall returns null, neither the loader
        // nor the request happens.
        call?.let {
            mutableLiveDataForLoaders.value=isHasLoader
            getHomeData(it)
        }
    }

    /**
     * Returns null when ApiClient.api is null.
     */
    fun getCall(): Call<ApiResponse<GetHomeDataResponse>>? {
        return ApiClient.api?.getHomeData()
    }

    fun getHomeData(call: Call<ApiResponse<GetHomeDataResponse>>?) {

        val apiCallback: ApiCallback<ApiResponse<GetHomeDataResponse>> =
            object : ApiCallback<ApiResponse<GetHomeDataResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<GetHomeDataResponse>>?,
                    response: Response<ApiResponse<GetHomeDataResponse>>?
                ) {
                    super.onSuccess(call, response)

                    val data: GetHomeDataResponse? = response?.body()?.result
                    if (CacheHandler.isCacheInvalid(
                            data,
                            call!!.request().url().toString()
                        )
                    ) {
                        onSuccessMutableLiveData.value=
                            data
                        //generate chache
                        CacheHandler.generateRequestCache(
                            call.request().url().toString(),
                            Gson().toJson(data)
                        )
                    }
                    // Every success ends here, even when isCacheInvalid returned false. The loader
                    // is hidden and a model with isFailed set to false is emitted.
                    onRespondEvent(false)

                }

                override fun onErrorRespond() {
                    super.onErrorRespond()
                    // With no cache and a failed request, this emits FailedConnectionModel(true,
                    // true).
                    onRespondEvent(true)

                }

            }
        apiCallback.fragmentActivity = fragmentActivity
        call?.enqueue(apiCallback)
    }

    /**
     * The loader is hidden first, then the connection model is emitted.
     */
    private fun onRespondEvent(isFailed:Boolean){
        mutableLiveDataForLoaders.value=false
        failedConnectionEvent(isFailed)
    }

    fun failedConnectionEvent(isFailed:Boolean){
        val failedConnectionModel= FailedConnectionModel(isCacheEmpty,isFailed)
        mutableLiveDataIsFailedConnectionModel.value=failedConnectionModel
    }
}
