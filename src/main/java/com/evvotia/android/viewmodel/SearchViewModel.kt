/*
 * Drives a paged search list. Each request first lets CacheHandler replay a stored response keyed
 * by the request URL, and then enqueues the network call. Results build up in items and are
 * published whole through LiveData. verifiedCacheItems counts the rows the server has confirmed,
 * so cached rows can be swapped out when fresh data differs. inLoad blocks overlapping requests
 * until goneLoaders runs, on either success or error.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.GlobalSeriesOrMovieListResponse
import com.evvotia.android.model.LoaderModel
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class SearchViewModel {

    /**
     * Handed to every ApiCallback before its call is enqueued.
     */
    var fragmentActivity: FragmentActivity

    /**
     * Number of leading rows in items that came from a server response; rows past this count were
     * appended from cache and may be dropped.
     */
    var verifiedCacheItems: Int = 0

    var inLoad : Boolean = false
    var isHasLoader: Boolean = false

    /**
     * Emits LoaderModel(isHasLoader, hasLazyLoad) when a request starts and LoaderModel(false,
     * false) when it ends.
     */
    var searchMutableLiveDataForLoaders: MutableLiveData<LoaderModel>

    var searchButtonStateMutableLiveData: MutableLiveData<Boolean>

    var globalSeriesOrMovieListOnSuccessMutableLiveData: MutableLiveData<GlobalSeriesOrMovieListResponse>

    var items: ArrayList<SeriesAndMoviesGlobalItem>

    constructor(fragmentActivity: FragmentActivity) {
        this.fragmentActivity = fragmentActivity

        searchButtonStateMutableLiveData = MutableLiveData()
        globalSeriesOrMovieListOnSuccessMutableLiveData = MutableLiveData()
        searchMutableLiveDataForLoaders = MutableLiveData()

        items = ArrayList()
    }

    fun showHandler(hasLoader: Boolean, offset: Int?, q: String?) {
        isHasLoader = hasLoader
        // The full loader and the lazy loader never show together; for example, hasLoader=false
        // for a next page gives hasLazyLoad=true.
        var hasLazyLoad = !isHasLoader

        // While a request is in flight, later calls are ignored along with their offset and query,
        // until goneLoaders clears inLoad.
        if (!inLoad) {
            inLoad = true

            val call = ApiClient.api?.search(q, offset)

            object : CacheHandler<GlobalSeriesOrMovieListResponse>() {
                override fun onCachedObject(cachedObject: Any?) {
                    isHasLoader = false
                    // Changing hasLazyLoad here only affects the loader state if this callback
                    // runs before getShowMore is called below.
                    hasLazyLoad = false
                    setData(cachedObject as GlobalSeriesOrMovieListResponse)
                }
            }.setCacheDataHandler(
                call?.request()?.url().toString(),
                GlobalSeriesOrMovieListResponse::class.java
            )
            call?.let {
                getShowMore(
                    it,
                    hasLazyLoad
                )
            }
        }
    }

    fun getShowMore(call: Call<ApiResponse<GlobalSeriesOrMovieListResponse>>, hasLazyLoad: Boolean) {
        searchMutableLiveDataForLoaders.value = LoaderModel(isHasLoader, hasLazyLoad)

        val apiCallback = object :
            ApiCallback<ApiResponse<GlobalSeriesOrMovieListResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<GlobalSeriesOrMovieListResponse>>?,
                response: Response<ApiResponse<GlobalSeriesOrMovieListResponse>>?
            ) {
                super.onSuccess(call, response)
                callSearchButtonMutableLiveData()

                val mResponse = response?.body()?.result

                // Example: 20 verified rows plus 20 cached rows make 40. If the server page
                // differs, rows past index 20 are removed, the server's 20 are appended and stored
                // as the new cache, and verifiedCacheItems becomes 40.
                if (CacheHandler.isCacheInvalid(mResponse,call!!.request().url().toString())) {
                    // Drop the items that were shown from cache but not yet confirmed by the server
                    if (items.size > verifiedCacheItems) {
                        CacheHandler.removeLastItems(verifiedCacheItems, items)
                    }

                    setData(mResponse)

                    CacheHandler.generateRequestCache(
                        call.request().url().toString(),
                        Gson().toJson(mResponse)
                    )
                }

                // Set on every success, even when the cached copy was kept, so all rows now shown
                // count as confirmed.
                verifiedCacheItems = items.size
                goneLoaders()
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                goneLoaders()
            }
        }
        apiCallback.fragmentActivity = fragmentActivity
        call.enqueue(apiCallback)

    }

    private fun callSearchButtonMutableLiveData() {
        searchButtonStateMutableLiveData.value = true
    }

    /**
     * A null response or null results leaves both items and the LiveData unchanged. Otherwise the
     * page is appended, and the whole accumulated list is published with the newest header and
     * isEnded.
     */
    fun setData(globalSeriesOrMovieListResponse: GlobalSeriesOrMovieListResponse?) {
        if (globalSeriesOrMovieListResponse?.results != null) {
            items.addAll(globalSeriesOrMovieListResponse.results)

           globalSeriesOrMovieListOnSuccessMutableLiveData.value = GlobalSeriesOrMovieListResponse(
               globalSeriesOrMovieListResponse.header,
               items,
               globalSeriesOrMovieListResponse.isEnded
           )
        }
    }

    fun goneLoaders() {
        inLoad = false
        callSearchButtonMutableLiveData()
        searchMutableLiveDataForLoaders.value = LoaderModel(false, false)
    }

    /**
     * Forwards to showHandler with a query that cannot be null.
     */
    fun searchHandler(hasLoader: Boolean, offset: Int?, q: String) {
        showHandler(hasLoader, offset, q)
    }

    fun clearSearchList() {
        // Swaps in a new list rather than clearing the old one; none of its rows is verified yet.
        items = ArrayList()
        verifiedCacheItems = 0
    }
}
