/*
 * Tells the server that the survey has been shown. Only on a successful response does it record
 * locally, through UserDataHandler, that the survey was shown, so the local flag changes only
 * after the server accepts. fragmentActivity must be set before updateSurveyRequest is called,
 * because it is passed to the callback.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserMessage
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class SurveyDialogViewModel
{
    lateinit var fragmentActivity: FragmentActivity
    var userDataHandler: UserDataHandler = UserDataHandler()

    fun updateSurveyRequest(alreadySurveyShow: Int)
    {
        val updateSurvey = ApiClient.api?.updateSurvey(alreadySurveyShow)
        updateSurvey?.enqueue(object : ApiCallback<ApiResponse<UserMessage>>()
        {
            override fun onSuccess(call: Call<ApiResponse<UserMessage>>?, response: Response<ApiResponse<UserMessage>>?)
            {
                super.onSuccess(call, response)
                // Always saves true, whatever alreadySurveyShow value was sent.
                userDataHandler.saveAlreadyShown(alreadyShown = true)
            }
        }.apply { fragmentActivity = this@SurveyDialogViewModel.fragmentActivity })
    }
}
