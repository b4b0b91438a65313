/*
 * Loads the episode list for one series. A cached copy keyed by the request URL is published
 * first, then the network response replaces it when CacheHandler reports the cache invalid. Two
 * flags, isCacheEmpty and isRequestFailed, are combined into a FailedConnectionModel. That model
 * is emitted when the cache turns out empty and again after every response or error. The screen
 * can then tell "nothing to show" apart from "showing stale data".
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.FailedConnectionModel
import com.evvotia.android.model.GetSeriesEpisodesResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class SeriesEpisodesViewModel {

    /**
     * Must be assigned before getSeriesEpisodes runs, since getSeriesPage reads it when building
     * the callback.
     */
    lateinit var fragmentActivity: FragmentActivity

    var mutableLiveDataForLoaders: MutableLiveData<Boolean> = MutableLiveData()
    var mutableLiveDataIsFailedConnectionModel: MutableLiveData<FailedConnectionModel> = MutableLiveData()
    var onSuccessMutableLiveData: MutableLiveData<GetSeriesEpisodesResponse> = MutableLiveData()

    var isHasLoader: Boolean = false

    var isCacheEmpty: Boolean = false
    var isRequestFailed: Boolean = false


    fun getSeriesEpisodes(hasLoader: Boolean, seriesId: Int) {
        // isCacheEmpty is not reset here, so it keeps its last value until one of the cache
        // callbacks below sets it.
        isHasLoader = hasLoader

        isRequestFailed = false

        val call = ApiClient.api?.getSeriesEpisodes(seriesId)

        object : CacheHandler<GetSeriesEpisodesResponse>() {
            override fun onCachedObject(cachedObject: Any?) {
                isHasLoader = false
                isCacheEmpty = false
                onSuccessMutableLiveData.value = cachedObject as GetSeriesEpisodesResponse?
            }
            override fun onCacheIsEmpty() {
                // Emits at once with isRequestFailed still false, so the UI learns of the empty
                // cache before the network answers.
                isCacheEmpty = true
                failedConnectionEvent()
            }
        }.setCacheDataHandler(call?.request()?.url().toString(), GetSeriesEpisodesResponse::class.java)

        call?.let {
            getSeriesPage(
                call
            )
        }
    }

    fun getSeriesPage(
        call: Call<ApiResponse<GetSeriesEpisodesResponse>>
    ) {
        // True only when the caller asked for a loader and no cached object cleared it first.
        mutableLiveDataForLoaders.value = isHasLoader

        val apiCallback = object :
            ApiCallback<ApiResponse<GetSeriesEpisodesResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<GetSeriesEpisodesResponse>>?,
                response: Response<ApiResponse<GetSeriesEpisodesResponse>>?
            ) {
                super.onSuccess(call, response)
                val mResponse = response?.body()?.result

                // When the cache is still valid, the published cached object stays and nothing is
                // rewritten.
                if(CacheHandler.isCacheInvalid(mResponse, call!!.request().url().toString())) {
                    onSuccessMutableLiveData.value = mResponse

                    CacheHandler.generateRequestCache(
                        call.request().url().toString(),
                        Gson().toJson(mResponse)
                    )
                }

                onRespondAction(false)
            }

            override fun onErrorRespond() {
                super.onErrorRespond()

                onRespondAction(true)
            }
        }
        apiCallback.fragmentActivity = fragmentActivity
        call.enqueue(apiCallback)
    }

    /**
     * Ends loading and publishes the failure state; for example, an error with an empty cache
     * emits FailedConnectionModel(true, true).
     */
    fun onRespondAction(isFailed: Boolean) {
        mutableLiveDataForLoaders.value = false

        isRequestFailed = isFailed

        failedConnectionEvent()
    }

    fun failedConnectionEvent() {
        val failedConnectionModel = FailedConnectionModel(isCacheEmpty,isRequestFailed)
        mutableLiveDataIsFailedConnectionModel.setValue(failedConnectionModel)
    }
}
