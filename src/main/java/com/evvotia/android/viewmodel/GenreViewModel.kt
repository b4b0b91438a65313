/*
 * Loads the items for one genre by first showing any cached copy stored under the request URL and
 * then fetching fresh data from the server. getByGenreHandler builds the call, registers a cache
 * handler that pushes cached data into onSuccessMutableLiveData, and passes the call to
 * getByGenre. getByGenre shows the loader and enqueues the call. isHasLoader is state shared
 * between the steps: if the cached object arrives before getByGenre runs, the flag is already
 * false and the loader is never shown.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.GetByGenreResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class GenreViewModel(var fragmentActivity: FragmentActivity) {
    var isHasLoader: Boolean= false
    var mutableLiveDataForLoaders= MutableLiveData<Boolean>()
    var onSuccessMutableLiveData= MutableLiveData<GetByGenreResponse>()


    /**
     * When ApiClient.api is null the call is null, so the cache lookup still runs but no network
     * request is sent.
     */
    fun getByGenreHandler(hasLoader:Boolean,genreId:Int) {
        isHasLoader=hasLoader
        val call: Call<ApiResponse<GetByGenreResponse>>? = ApiClient.api?.getByGenre(genreId)

        val cacheHandler: CacheHandler<GetByGenreResponse> =
            object : CacheHandler<GetByGenreResponse>() {
                override fun onCachedObject(cachedObject: Any?) {
                    isHasLoader=false
                    onSuccessMutableLiveData.value=
                        cachedObject as GetByGenreResponse?
                }
            }
        cacheHandler.setCacheDataHandler(
             call?.request()?.url().toString(), GetByGenreResponse::class.java
        )

        call?.let { getByGenre(it) }
    }

    fun getByGenre(call: Call<ApiResponse<GetByGenreResponse>>) {
        // The loader flag is read here, after the cache step, rather than taken from hasLoader
        // directly.
        mutableLiveDataForLoaders.value=isHasLoader
        val apiCallback: ApiCallback<ApiResponse<GetByGenreResponse>> =
            object : ApiCallback<ApiResponse<GetByGenreResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<GetByGenreResponse>>?,
                    response: Response<ApiResponse<GetByGenreResponse>>?
                ) {
                    super.onSuccess(call, response)
                    val data: GetByGenreResponse? =
                        response?.body()?.result

                    // The LiveData is updated and the cache rewritten only when isCacheInvalid
                    // returns true. When it returns false, observers keep the value they already
                    // got and the stored cache is left unchanged.
                    if (CacheHandler.isCacheInvalid(
                            data,
                            call!!.request().url().toString()
                        )
                    ) {
                        onSuccessMutableLiveData.value=data
                        //generate chache
                        CacheHandler.generateRequestCache(
                            call.request().url().toString(),
                            Gson().toJson(data)
                        )
                    }
                    // The loader is hidden after every successful response, whether or not new
                    // data was published.
                    mutableLiveDataForLoaders.value=false

                }

                override fun onErrorRespond() {
                    super.onErrorRespond()
                    mutableLiveDataForLoaders.value=false

                }

            }
        // The callback needs the activity, so it is attached before the call is enqueued.
        apiCallback.fragmentActivity = fragmentActivity

        call.enqueue(apiCallback)
    }
}
