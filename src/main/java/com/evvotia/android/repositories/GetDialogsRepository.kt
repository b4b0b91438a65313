/*
 * Fetches two kinds of server data through ApiClient and publishes them as LiveData for observers.
 * Each method builds a Retrofit call and wraps it in an ApiCallback subclass whose onSuccess
 * writes into one of the two LiveData fields. It then gives that callback the activity and
 * enqueues it. Nothing is returned directly, so callers observe responseMutableLiveData or
 * mutableGetSystemStatus after calling sendGetDialogsRequest or getSystemStatus.
 */
package com.evvotia.android.repositories

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.GetDialogs
import com.evvotia.android.model.GetDialogsResponse
import com.evvotia.android.model.GetSystemStatusResponse
import com.evvotia.android.util.getAppVersion
import com.evvotia.android.webservice.Api
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class GetDialogsRepository(var activity: FragmentActivity?) {

    /**
     * Receives a new GetDialogs only when a response carries a non-null result; otherwise the
     * previous value stays.
     */
    var responseMutableLiveData: MutableLiveData<GetDialogs?> = MutableLiveData()
    var mutableGetSystemStatus: MutableLiveData<GetSystemStatusResponse?> = MutableLiveData()

    fun sendGetDialogsRequest() {
        val apiInterface: Api? = ApiClient.api
        // When ApiClient.api is null the call is null, nothing is enqueued and this LiveData never
        // changes.
        val call: Call<ApiResponse<GetDialogsResponse>>? = apiInterface?.getDialogs()
        val apiCallback =
            object : ApiCallback<ApiResponse<GetDialogsResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<GetDialogsResponse>>?,
                    response: Response<ApiResponse<GetDialogsResponse>>?
                ) {
                    super.onSuccess(call, response)
                    // A missing body and a null result both collapse to null here, and the let
                    // below then skips the update.
                    val dialogs: GetDialogsResponse? = response?.body()?.result
                    dialogs?.let {
                        val getDialogs = GetDialogs(
                            it.customDialogModel,
                            it.premiumDialog,
                            it.showPlanExpiredDialog
                        )
                        responseMutableLiveData.value = getDialogs
                    }
                }
            }
        // Set before enqueue so the callback already holds the activity whenever the response is
        // handled.
        apiCallback.fragmentActivity = activity
        call?.enqueue(apiCallback)
    }

    fun getSystemStatus() {
        val call: Call<ApiResponse<GetSystemStatusResponse>>? =
            ApiClient.api?.getSystemStatus(getAppVersion().toString())
        val apiCallback =
            object :
                ApiCallback<ApiResponse<GetSystemStatusResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<GetSystemStatusResponse>>?,
                    response: Response<ApiResponse<GetSystemStatusResponse>>?
                ) {
                    super.onSuccess(call, response)
                    // Unlike the dialogs path, a null body or result is written through, so
                    // observers can receive null.
                    mutableGetSystemStatus.value = response?.body()?.result
                }
            }
        apiCallback.fragmentActivity = activity
        call?.enqueue(apiCallback)
    }
}
