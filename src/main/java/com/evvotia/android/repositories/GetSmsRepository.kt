/*
 * Requests a message for a phone number and exposes it through LiveData, while driving an optional
 * loading flag. getSms sets the flag to true and enqueues the call; the callback clears the flag
 * on success or in onErrorRespond, and publishes the result only on success.
 */
package com.evvotia.android.repositories

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserMessage
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class GetSmsRepository(
    val fragmentActivity: FragmentActivity,
    var mutableLiveDataForLoader: MutableLiveData<Boolean>?
) {
    var mutableLiveDataGetSmsResult: MutableLiveData<UserMessage?> = MutableLiveData()
    fun getSms(phone: String) {
        // Null-safe because the loader LiveData is optional; a caller that passes null gets no
        // loading state.
        mutableLiveDataForLoader?.value = true
        val call: Call<ApiResponse<UserMessage>>? = ApiClient.api?.getSms(phone)
        val apiCallback = object : ApiCallback<ApiResponse<UserMessage>>() {
            override fun onSuccess(
                call: Call<ApiResponse<UserMessage>>?,
                response: Response<ApiResponse<UserMessage>>?
            ) {
                super.onSuccess(call, response)
                mutableLiveDataForLoader?.value = false
                // Written even when the body or result is null, and only after the loader has been
                // cleared.
                mutableLiveDataGetSmsResult.value = response?.body()?.result
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                mutableLiveDataForLoader?.value = false
            }
        }
        apiCallback.fragmentActivity = fragmentActivity
        call?.enqueue(apiCallback)
    }
}
