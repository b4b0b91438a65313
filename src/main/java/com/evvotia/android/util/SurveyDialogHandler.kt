/*
 * Asks the server whether a survey should be shown, saves the returned alreadyShown flag, and
 * opens SurveyDialog with the survey when show is true. The request is asynchronous through
 * enqueue, so the dialog appears later from the callback, and only if a FragmentManager was
 * supplied. A null at any step, such as no api, no body or no survey, makes it skip the dialog
 * without error, although saveAlreadyShown is still called, possibly with null.
 */
package com.evvotia.android.util

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.Survey
import com.evvotia.android.model.SurveyResponse
import com.evvotia.android.view.dialogs.SurveyDialog
import com.evvotia.android.webservice.Api
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

class SurveyDialogHandler(val fragmentActivity: FragmentActivity?, val fragmentManager: FragmentManager?) {
    val userDataHandler = UserDataHandler()
    fun surveyAppRequest() {
        val api: Api? = ApiClient.api
        val call: Call<ApiResponse<SurveyResponse>> ? = api?.getSurveyDialog()
        val apiCallback: ApiCallback<ApiResponse<SurveyResponse>> =
            object : ApiCallback<ApiResponse<SurveyResponse>>() {
                override fun onSuccess(call: Call<ApiResponse<SurveyResponse>>?, response: Response<ApiResponse<SurveyResponse>>?) {
                    super.onSuccess(call, response)
                    val surveyResponse = response?.body()?.result
                    val show = surveyResponse?.survey?.show
                    val alreadyShown = surveyResponse?.survey?.alreadyShown
                    // Saved before the show check, so the flag is recorded even when no dialog is
                    // opened.
                    userDataHandler.saveAlreadyShown(alreadyShown)
                    if (show == true) showSurveyDialog(surveyResponse?.survey)
                }


            }.apply {
                fragmentActivity = this@SurveyDialogHandler.fragmentActivity
            }
        call?.enqueue(apiCallback)
    }

    private fun showSurveyDialog(survey: Survey? ) {
        val surveyDialog = SurveyDialog()
        val dialogBundle = Bundle()
        // The survey travels as a Parcelable under this key, so the key must match wherever the
        // dialog unpacks its arguments.
        dialogBundle.putParcelable("surveyDialog", survey)
        surveyDialog.arguments = dialogBundle
        // Without a FragmentManager the dialog is built but never shown.
        fragmentManager?.let { surveyDialog.show(it, "SurveyDialog") }
    }
}
