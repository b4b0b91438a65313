/*
 * Sends a stream-quality change to the server and reports the outcome through two LiveData fields.
 * The loader flag turns true before the request and turns false when the response succeeds or
 * fails, and a success also posts the quality the server returns. activity must be assigned before
 * changeStreamQuality runs, because it is handed to the callback.
 */
package com.evvotia.android.viewmodel

import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class StreamQualityViewModel : BaseObservable()
{
    lateinit var activity: FragmentActivity
    var mutableLiveDataOnSuccess: MutableLiveData<String> = MutableLiveData()
    var mutableLiveDataLoader: MutableLiveData<Boolean> = MutableLiveData()
    fun changeStreamQuality(qualityId: Int)
    {
        mutableLiveDataLoader.value = true
        // If ApiClient.api is null, no call is made and the loader flag stays true.
        val call = ApiClient.api?.updateUserStreamQuality(qualityId = qualityId)
        call?.enqueue(object : ApiCallback<ApiResponse<UserResponse>>()
        {
            override fun onSuccess(call: Call<ApiResponse<UserResponse>>?, response: Response<ApiResponse<UserResponse>>?)
            {
                super.onSuccess(call, response)
                mutableLiveDataLoader.value = false
                // Posts null if the body, result or user is missing.
                mutableLiveDataOnSuccess.value = response?.body()?.result?.user?.streamQuality
            }

            override fun onErrorRespond()
            {
                super.onErrorRespond()
                mutableLiveDataLoader.value = false
            }
        }.apply { fragmentActivity = activity })
    }
}
