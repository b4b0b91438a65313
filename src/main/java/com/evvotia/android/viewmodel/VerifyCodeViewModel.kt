/*
 * Drives the verification-code screen. It keeps the phone number, the typed code and the
 * resend-countdown text as bindable properties, and it reports progress through LiveData.
 * actionsWhenCallFragment stores the number and starts the countdown, while retryCode requests a
 * new SMS and restarts it. nextButtonOnClick checks the typed code and sends a four-character code
 * to one of two endpoints chosen by isFromSetting; both endpoints post to the same result and
 * error fields. activity must be assigned before any method runs, because toasts, strings and
 * callbacks all use it.
 */
package com.evvotia.android.viewmodel

import android.os.CountDownTimer
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.BR
import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.extensions.convertToEnglishDigits
import com.evvotia.android.extensions.convertToPersianDigits
import com.evvotia.android.extensions.showCustomToast
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.VerifyCodeResponse
import com.evvotia.android.repositories.GetSmsRepository
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

/**
 * When a code is valid, true sends it through updatePhoneVerify and false sends it through
 * verifyCode.
 */
class VerifyCodeViewModel(val isFromSetting: Boolean) : BaseObservable()
{
    lateinit var activity: FragmentActivity

    @get:Bindable
    var phoneNumber = ""

    @get:Bindable
    var verifyCode = ""

    /**
     * Rewritten on every tick and at the end of the countdown, then pushed to the layout through
     * BR.timerCount.
     */
    @get:Bindable
    var timerCount = ""

    var checkCodeMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * False while a countdown runs and true once it ends.
     */
    var timerFinishedMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var mutableLiveDataWhenSuccess: MutableLiveData<VerifyCodeResponse> = MutableLiveData()

    var mutableErrorVerify: MutableLiveData<String> = MutableLiveData()

    fun actionsWhenCallFragment(number: String)
    {
        phoneNumber = number
        startCounter()
    }

    fun retryCode()
    {
        getSms(phoneNumber)
        startCounter()
    }

    // Two-minute countdown before the code can be resent
    fun startCounter()
    {
        timerFinishedMutableLiveData.value = false
        object : CountDownTimer(Constant.ResendCodeCount, 1000)
        {
            override fun onTick(millisUntilFinished: Long)
            {
                // Integer division drops the remainder, so 119500 ms left shows 119 followed by
                // the prefix string.
                timerCount = "${millisUntilFinished/1000} ${activity.getString(R.string.prefixForResendCode)}"
                notifyPropertyChanged(BR.timerCount)
            }

            override fun onFinish()
            {
                timerCount = activity.getString(R.string.resendCode)
                timerFinishedMutableLiveData.value = true
                notifyPropertyChanged(BR.timerCount)
            }
        }.start()
    }

    fun getSms(phone: String)
    {
        val getSmsRepository = GetSmsRepository(activity, null)
        getSmsRepository.getSms(phone = phone)
        // The observer is tied to the activity's lifecycle and shows the sent-code toast whenever
        // the repository's result LiveData emits; it ignores the message value.
        getSmsRepository.mutableLiveDataGetSmsResult.observe(
            activity,
            { message ->
                activity.showLongCustomToast(activity.getString(R.string.send_verify_code))

            })
    }

    fun nextButtonOnClick()
    {
        checkVerifyCode()
    }

    private fun checkVerifyCode()
    {
        // Surrounding spaces are trimmed first, so " 1234 " is checked with length 4.
        val vCode = verifyCode.trim().convertToEnglishDigits()
        if (vCode.isEmpty())
        {
            // Empty input shows the enter-code toast. Any other length besides 4, such as 3 or 5,
            // shows the short-code toast and nothing is sent.
            Toast(activity).showCustomToast(activity.getString(R.string.enterVerifyCode), activity)
        }
        else if (vCode.length == 4)
        {
            if (isFromSetting)
            {
                updatePhoneVerify(vCode)
            }
            else
            {
                verifyCode(vCode)
            }
        }
        else
        {
            Toast(activity).showCustomToast(activity.getString(R.string.smallVerifyCodeLenght), activity)
        }
    }

    private fun verifyCode(verifyCode: String)
    {
        // Raised before the request; onSuccess and onErrorRespond lower it again.
        checkCodeMutableLiveData.value = true
        val call = ApiClient.api?.verifyCode(phone = phoneNumber, code = verifyCode)
        call?.enqueue(object : ApiCallback<ApiResponse<VerifyCodeResponse>>()
        {
            override fun onSuccess(
                call: Call<ApiResponse<VerifyCodeResponse>>?,
                response: Response<ApiResponse<VerifyCodeResponse>>?
            )
            {
                super.onSuccess(call, response)
                checkCodeMutableLiveData.value = false
                // Receives null when the body or its result is missing.
                mutableLiveDataWhenSuccess.value = response?.body()?.result

            }

            // Overrides onError without calling super, so only the error message is posted here.
            override fun onError(
                call: Call<ApiResponse<VerifyCodeResponse>>?,
                response: Response<ApiResponse<VerifyCodeResponse>>
            )
            {
                // If the body, error or message is null, toString posts the text "null".
                mutableErrorVerify.value = response.body()?.error?.message.toString()
            }

            override fun onErrorRespond()
            {
                super.onErrorRespond()
                checkCodeMutableLiveData.value = false
            }
        }.apply { fragmentActivity = activity })
    }

    /**
     * Follows the same flow as verifyCode and differs only in the endpoint that receives
     * phoneNumber and the code.
     */
    private fun updatePhoneVerify(verifyCode: String)
    {
        checkCodeMutableLiveData.value = true
        val call = ApiClient.api?.updatePhoneVerify(phone = phoneNumber, code = verifyCode)
        call?.enqueue(object : ApiCallback<ApiResponse<VerifyCodeResponse>>()
        {
            override fun onSuccess(
                call: Call<ApiResponse<VerifyCodeResponse>>?,
                response: Response<ApiResponse<VerifyCodeResponse>>?
            )
            {
                super.onSuccess(call, response)
                checkCodeMutableLiveData.value = false
                mutableLiveDataWhenSuccess.value = response?.body()?.result

            }

            override fun onError(
                call: Call<ApiResponse<VerifyCodeResponse>>?,
                response: Response<ApiResponse<VerifyCodeResponse>>
            )
            {
                mutableErrorVerify.value = response.body()?.error?.message.toString()
            }

            override fun onErrorRespond()
            {
                super.onErrorRespond()
                checkCodeMutableLiveData.value = false
            }
        }.apply { fragmentActivity = activity })
    }
    /**
     * Rewrites the bound code with convertToPersianDigits and notifies the binding, so the field
     * shows the converted text.
     */
    fun convertToPersian()
    {
        verifyCode  = verifyCode.convertToPersianDigits()
        notifyPropertyChanged(BR.verifyCode)
    }
}
