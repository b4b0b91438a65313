/*
 * Pages through a series or movie list, appending each page to one shared items list and
 * republishing the whole list. showHandler builds a showMore request from the offset, the type and
 * the current filter settings, feeds any cached page for that URL into setData, then getShowMore
 * enqueues the request. inLoad blocks a new page until goneLoaders clears it. verifiedCacheItems
 * counts the items confirmed by the network, so cached items can be replaced when fresh data
 * differs.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evvotia.android.cache.CacheHandler
import com.evvotia.android.cache.CacheHandler.Companion.generateRequestCache
import com.evvotia.android.cache.CacheHandler.Companion.isCacheInvalid
import com.evvotia.android.cache.CacheHandler.Companion.removeLastItems
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.GlobalSeriesOrMovieListResponse
import com.evvotia.android.model.LoaderModel
import com.evvotia.android.model.SeriesAndMoviesGlobalItem
import com.evvotia.android.util.getAgeRangeId
import com.evvotia.android.util.getGenreIds
import com.evvotia.android.util.getHasSubtitle
import com.evvotia.android.util.getSortTitle
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class BestSeriesAndMoviesViewModel(
    var fragmentActivity: FragmentActivity
) {
    var serialMutableLiveDataForLoaders: MutableLiveData<LoaderModel> = MutableLiveData()
    var serialOnSuccessMutableLiveData: MutableLiveData<GlobalSeriesOrMovieListResponse> = MutableLiveData()

    var inLoad = false
    var items: ArrayList<SeriesAndMoviesGlobalItem> = ArrayList()
    var verifiedCacheItems = 0
    var isHasLoader = false

    fun showMoreHandler(hasLoader: Boolean, offset: Int?, type: String) {
        showHandler(hasLoader, offset, type)
    }

    fun showHandler(hasLoader: Boolean, offset: Int?, type: String) {
        isHasLoader = hasLoader
        // The full loader and the lazy (bottom) loader are exclusive: with hasLoader false, the
        // lazy one is requested.
        var hasLazyLoad = !isHasLoader

        // While a request is in flight, further calls are dropped rather than queued.
        if (false == inLoad) {
            inLoad = true
            val call = ApiClient.api?.showMore(
                offset,
                type,
                getGenreIds(),
                getHasSubtitle(),
                getAgeRangeId(),
                getSortTitle()
            )

            object :
                CacheHandler<GlobalSeriesOrMovieListResponse>() {
                override fun onCachedObject(cachedObject: Any?) {
                    // A cached page clears both loader flags so the request can refresh without a
                    // loader.
                    isHasLoader = false
                    hasLazyLoad = false
                    setData(cachedObject as GlobalSeriesOrMovieListResponse)
                }
            }.setCacheDataHandler(
                call?.request()?.url().toString(),
                GlobalSeriesOrMovieListResponse::class.java
            )

            if (call != null) {
                getShowMore(call, hasLazyLoad)
            }
        }
    }

    fun getShowMore(
        call: Call<ApiResponse<GlobalSeriesOrMovieListResponse>>,
        hasLazyLoad: Boolean
    ) {
        // Posts which loader to show, full or lazy, using the flags as the cache lookup left them.
        serialMutableLiveDataForLoaders?.value = LoaderModel(isHasLoader, hasLazyLoad)

        val callback = object :
            ApiCallback<ApiResponse<GlobalSeriesOrMovieListResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<GlobalSeriesOrMovieListResponse>>?,
                response: Response<ApiResponse<GlobalSeriesOrMovieListResponse>>?
            ) {
                super.onSuccess(call, response)

                val globalSeriesOrMovieListResponse = response?.body()?.result
                if (isCacheInvalid(
                        globalSeriesOrMovieListResponse,
                        call!!.request().url().toString()
                    )
                ) {
                    // Drop the items shown from cache before adding the fresh ones
                    if (items.size > verifiedCacheItems) {
                        // Example: with 20 verified items and 10 added from cache, the size of 30
                        // exceeds 20, so the trim runs; with no cached page the size is 20 and it
                        // is skipped.
                        removeLastItems(verifiedCacheItems, items)
                    }

                    setData(globalSeriesOrMovieListResponse)

                    generateRequestCache(
                        call.request().url().toString(),
                        Gson().toJson(globalSeriesOrMovieListResponse)
                    )
                }

                // Marks every current item as verified, whether freshly loaded or kept from cache;
                // in the example, 20 plus a fresh page of 10 gives 30.
                verifiedCacheItems = items.size

                goneLoaders()
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                goneLoaders()
            }
        }
        callback.fragmentActivity = fragmentActivity
        call.enqueue(callback)
    }

    /**
     * Ignores a null response or null results; otherwise appends the page and posts a new response
     * that holds this page's header and isEnded with the same accumulated items list.
     */
    fun setData(globalSeriesOrMovieListResponse: GlobalSeriesOrMovieListResponse?) {
        if (globalSeriesOrMovieListResponse?.results != null) {
            val results = globalSeriesOrMovieListResponse.results
            items.addAll(results)
            serialOnSuccessMutableLiveData?.value = GlobalSeriesOrMovieListResponse(
                globalSeriesOrMovieListResponse.header,
                items,
                globalSeriesOrMovieListResponse.isEnded
            )
        }
    }

    fun goneLoaders() {
        // Clearing inLoad lets the next showHandler call start a request.
        inLoad = false
        serialMutableLiveDataForLoaders?.value = LoaderModel(false, false)
    }
}
