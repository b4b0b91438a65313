/*
 * Holds the account screen's user and renames that user on the server. setUserData loads the
 * stored user into the lateinit user, so it must run before user is read. changeFullName raises
 * the loader flag. When the call succeeds it lowers the flag, posts the returned full name and
 * saves the returned user locally; on an error response it only lowers the flag. fragmentActivity
 * must be assigned before changeFullName is called.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.User
import com.evvotia.android.model.UserResponse
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class UserAccountViewModel
{
    lateinit var fragmentActivity: FragmentActivity
    lateinit var user: User
    var mutableLiveDataOnSuccess: MutableLiveData<String> = MutableLiveData()
    var mutableLiveDataLoader: MutableLiveData<Boolean> = MutableLiveData()
    val userDataHandler = UserDataHandler()
    fun setUserData()
    {
        user = userDataHandler.getUserData()
    }

    fun changeFullName(fullName: String)
    {
        mutableLiveDataLoader.value = true
        val call = ApiClient.api?.changeFullName(fullName)
        call?.enqueue(object : ApiCallback<ApiResponse<UserResponse>>()
        {
            override fun onSuccess(
                call: Call<ApiResponse<UserResponse>>?, response: Response<ApiResponse<UserResponse>>?
            )
            {
                super.onSuccess(call, response)
                mutableLiveDataLoader.value = false
                mutableLiveDataOnSuccess.value = response?.body()?.result?.user?.fullName
                // apply runs only when the returned user is non-null, so a missing user leaves the
                // saved data unchanged.
                response?.body()?.result?.user?.apply { userDataHandler.saveUserData(this) }
            }

            override fun onErrorRespond()
            {
                super.onErrorRespond()
                mutableLiveDataLoader.value = false
            }
        }.apply { fragmentActivity = this@UserAccountViewModel.fragmentActivity })
    }
}
