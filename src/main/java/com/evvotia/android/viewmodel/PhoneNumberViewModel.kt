/*
 * Validates a typed phone number and starts SMS verification. sendSms normalises the input with
 * phoneFixer and always republishes the error text, where null clears it. It then either sends the
 * SMS directly or, when opened from settings, first asks the server whether the new number is
 * available. Success is reported through onSuccessMutableLiveData with the number used. activity
 * must be set before any call, because error texts, toasts and observers use it.
 */
package com.evvotia.android.viewmodel

import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.R
import com.evvotia.android.extensions.phoneFixer
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.UserMessage
import com.evvotia.android.repositories.GetSmsRepository
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import retrofit2.Call
import retrofit2.Response

/**
 * isFromSetting selects the edit flow, where the number must differ from the stored one and pass
 * an availability check before an SMS is sent.
 */
class PhoneNumberViewModel(val isFromSetting: Boolean): BaseObservable() {
    lateinit var activity : FragmentActivity
    var phoneNumber = ""

    var checkPhoneNumberInLoad = false
    var mutableLiveDataForLoader = MutableLiveData<Boolean>()
    var onSuccessMutableLiveData = MutableLiveData<String>()
    var onErrorMutableLiveData = MutableLiveData<String>()

    fun nextButtonOnClick() {
        sendSms()
    }

    fun sendSms() {
        // an invalid number comes back from phoneFixer as null, i.e. "null" here
        val checkPhoneNumber:String = phoneNumber.trim().toString().phoneFixer().toString()
        onErrorMutableLiveData.value = phoneEnteredError(checkPhoneNumber)
        if (checkPhoneNumber != "null") {
            if (isFromSetting) {
                // An unchanged number sends no request; phoneEnteredError has already posted the
                // duplicate message for it.
                if (checkPhoneNumber != UserDataHandler().phoneNumber)
                    callCheckPhoneNumberRequest(checkPhoneNumber)
            } else {
                getSms(checkPhoneNumber)
            }
        }
    }

    fun phoneEnteredError(phone: String): String? {
        return when {
            phone == "null" -> {
                when {
                    // Checks the raw, untrimmed field, so only a truly empty field gets
                    // enterYourPhone and any other rejected input gets wrongPhoneNumber.
                    phoneNumber.isEmpty() -> {
                        activity.getString(R.string.enterYourPhone)
                    }
                    else -> {
                        activity.getString(R.string.wrongPhoneNumber)
                    }
                }
            }
            isFromSetting && phone == UserDataHandler().phoneNumber -> {
                activity.getString(R.string.duplicatePhoneNumberForEdit)
            }
            else -> {
                null
            }
        }
    }

    fun getSms(phone: String) {
        // Each call builds a new repository and registers a new observer tied to the activity
        // lifecycle. Any emission of its result shows the toast and posts the phone number.
        GetSmsRepository(activity, mutableLiveDataForLoader).apply {

            getSms(phone)
        }.mutableLiveDataGetSmsResult.observe(activity) {
            activity.showLongCustomToast(activity.getString(R.string.send_verify_code))

            onSuccessMutableLiveData.value = phone
        }
    }

    fun callCheckPhoneNumberRequest(phoneNumber: String) {
        // The flag drops repeated taps while a check is running. It is cleared in onSuccess,
        // onError and onErrorRespond so a later tap can retry.
        if(!checkPhoneNumberInLoad){
            checkPhoneNumberInLoad = true
            val call = ApiClient.api?.checkPhoneNumber(phoneNumber)
            object : ApiCallback<ApiResponse<UserMessage>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<UserMessage>>?,
                    response: Response<ApiResponse<UserMessage>>?
                ) {
                    super.onSuccess(call, response)
                    val available = response?.body()?.result?.available
                    checkPhoneNumberInLoad = false
                    // A missing body or result gives null here, which is treated like an
                    // unavailable number and shows the error text.
                    if (available == true) {
                        getSms(phoneNumber)
                    } else {
                        onErrorMutableLiveData.value = this@PhoneNumberViewModel.activity.resources.getString(R.string.invalidPhoneNumberErrorToast)
                    }
                }

                override fun onError(
                    call: Call<ApiResponse<UserMessage>>?,
                    response: Response<ApiResponse<UserMessage>>
                ) {
                    super.onError(call, response)
                    checkPhoneNumberInLoad = false
                }

                override fun onErrorRespond() {
                    super.onErrorRespond()
                    checkPhoneNumberInLoad = false
                }
            }.apply {
                fragmentActivity = this@PhoneNumberViewModel.activity
            }.let {
                call?.enqueue(it)
            }
        }
    }
}
