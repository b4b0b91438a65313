/*
 * Loads one movie page cache-first: moviePageHandler asks a CacheHandler for the copy stored under
 * the request URL, then getMoviePage enqueues the same Retrofit call. Both paths feed
 * onSuccessMutableLiveData. Loader visibility and a FailedConnectionModel, built from the shared
 * isCacheEmpty and isRequestFail flags, are published after a cache miss and after each network
 * reply. fragmentActivity must be set before a request, since the callback copies it.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.FailedConnectionModel
import com.evvotia.android.model.MoviePageResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class MovieViewModel {
    lateinit var fragmentActivity: FragmentActivity
    var mutableLiveDataForLoaders = MutableLiveData<Boolean>()
    var isHasLoader = false
    var isRequestFail = false
    var isCacheEmpty = false
    var onSuccessMutableLiveData = MutableLiveData<MoviePageResponse>()
    var mutableLiveDataIsFailedConnectionModel = MutableLiveData<FailedConnectionModel>()


    /**
     * Resets the failure flag for each request so an earlier error does not leak into the model a
     * cache miss emits. hasLoader is kept only until a cached copy turns up.
     */
    fun moviePageHandler(hasLoader: Boolean , movieId:String) {
        this.isHasLoader = hasLoader
        isRequestFail = false
        val call = ApiClient.api?.moviePage(movieId)


        object :
            CacheHandler<MoviePageResponse>() {
            // Clearing isHasLoader only affects the loader if this runs before getMoviePage reads
            // it, so a cache hit can keep the spinner hidden.
            override fun onCachedObject(cachedObject: Any?) {
                isHasLoader = false
                isCacheEmpty = false
                onSuccessMutableLiveData.value=cachedObject as MoviePageResponse?

            }

            override fun onCacheIsEmpty() {
                isCacheEmpty = true
                failedConnectionEvent()

            }
        }.apply {
            setCacheDataHandler(call?.request()?.url().toString(), MoviePageResponse::class.java)
        }
        if (call != null) {
            getMoviePage(call)
        }
    }

    fun getMoviePage(call: Call<ApiResponse<MoviePageResponse>>) {
        mutableLiveDataForLoaders.value=this@MovieViewModel.isHasLoader
        object :
            ApiCallback<ApiResponse<MoviePageResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<MoviePageResponse>>?,
                response: Response<ApiResponse<MoviePageResponse>>?
            ) {
                super.onSuccess(call, response)
                val moviePageResponse : MoviePageResponse? = response?.body()?.result
                // Only when isCacheInvalid reports true for this result and URL is the response
                // posted and its Gson JSON stored under the same URL key the cache lookup used.
                if(CacheHandler.isCacheInvalid(moviePageResponse, call!!.request().url().toString())){
                    onSuccessMutableLiveData.value=moviePageResponse
                    CacheHandler.generateRequestCache(call.request().url().toString(), Gson().toJson(moviePageResponse))
                }
                this@MovieViewModel.onRespondAction(false)
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                this@MovieViewModel.onRespondAction(true)
            }


        }.apply {
            fragmentActivity = this@MovieViewModel.fragmentActivity
        }.let {
            call.enqueue(it)
        }
    }
    /**
     * Runs after every reply, success included. For example, a cache miss followed by a failed
     * call emits FailedConnectionModel(true, true), and a cache hit followed by success emits
     * (false, false).
     */
    fun onRespondAction(isFailed: Boolean) {
        mutableLiveDataForLoaders.value=false
        isRequestFail = isFailed
        failedConnectionEvent()
    }
    fun failedConnectionEvent( ) {
        val failedConnectionModel = FailedConnectionModel(isCacheEmpty,isRequestFail)
        mutableLiveDataIsFailedConnectionModel.value=failedConnectionModel

    }



}
