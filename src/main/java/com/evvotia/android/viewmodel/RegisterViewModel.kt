/*
 * Registers the user under the entered name. entryButtonOnClick trims userName, shows a toast when
 * it is blank, and otherwise sends a register request. The loader LiveData is set true before the
 * call and false after a reply or an error reply. The result, which may be null, is posted to
 * onSuccessMutableLiveData.
 */
package com.evvotia.android.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.R
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class RegisterViewModel : BaseObservable() {
    lateinit var activity : FragmentActivity
    /**
     * Bindable so a data-binding layout can read it; the trimmed value, not this field, is what
     * gets sent.
     */
    @Bindable
    var userName  = ""

    var mutableLiveDataForLoaders = MutableLiveData<Boolean>()
    var onSuccessMutableLiveData = MutableLiveData<UserResponse?>()

    fun entryButtonOnClick() {
        checkUserName()
    }

    private fun checkUserName() {
        userName.trim().toString().let {
            if (it.isNotEmpty()) {
                register(it)
            } else {
                activity.showLongCustomToast(activity.getString(R.string.enterYourName))
            }
        }
    }

    private fun register(fullName: String) {
        mutableLiveDataForLoaders.value=true

        val call = ApiClient.api?.register(fullName)
        object : ApiCallback<ApiResponse<UserResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<UserResponse>>?,
                response: Response<ApiResponse<UserResponse>>?
            ) {
                super.onSuccess(call, response)
                mutableLiveDataForLoaders.value=false
                onSuccessMutableLiveData.value=response?.body()?.result
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                mutableLiveDataForLoaders.value=false
            }
        }.apply {
            // activity is lateinit, so it must be set before the button is clicked or this line
            // throws.
            fragmentActivity = this@RegisterViewModel.activity
        }.let {
            call?.enqueue(it)
        }

    }

}
