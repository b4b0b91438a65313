/*
 * Validates a coupon code and applies it to a plan through the API, reporting progress, the
 * applied coupon and error text through LiveData. applyCouponCodeHandler checks the plan and the
 * couponCode field before calling applyCoupon, which enqueues the request. couponCode must be set
 * and activity assigned beforehand.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.evvotia.android.R
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.ApplyCoupon
import com.evvotia.android.model.ApplyCouponResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class ApplyCouponViewModel {
    lateinit var activity: FragmentActivity

    var mutableLiveDataForApplyCouponLoader: MutableLiveData<Boolean> = MutableLiveData()
    var onSuccessApplyCouponMutableLiveData: MutableLiveData<ApplyCoupon?> = MutableLiveData()
    var onCouponErrorMessageMutableLiveData: MutableLiveData<String?> = MutableLiveData()

    var couponCode: String = ""

    fun applyCouponCodeHandler(planId: Int) {
        // A planId of -1 ends here with no request and no error message.
        if (planId == -1) return

        // An empty couponCode posts the localized insert_apply_coupon string instead of calling
        // the API.
        if (isCouponNotEmpty()) applyCoupon(planId)
        else onCouponErrorMessageMutableLiveData.value = activity.getString(R.string.insert_apply_coupon)
    }

    fun applyCoupon(planId: Int) {
        mutableLiveDataForApplyCouponLoader.value = true

        val call: Call<ApiResponse<ApplyCouponResponse>>? =
            ApiClient.api?.applyCoupon(planId, couponCode)

        val callback = object : ApiCallback<ApiResponse<ApplyCouponResponse>>() {
            override fun onSuccess(
                call: Call<ApiResponse<ApplyCouponResponse>>?,
                response: Response<ApiResponse<ApplyCouponResponse>>?
            ) {
                // A null response, body or result posts null to the success LiveData.
                val applyCoupon =
                    if (response != null) response.body()?.result?.applyCoupon else null

                // Stamps the result with couponCode as it stands when the response arrives.
                applyCoupon?.couponCode = couponCode
                mutableLiveDataForApplyCouponLoader.value = false
                onSuccessApplyCouponMutableLiveData.value = applyCoupon
            }

            override fun onErrorRespond() {
                super.onErrorRespond()
                mutableLiveDataForApplyCouponLoader.value = false
            }

            override fun onError(
                call: Call<ApiResponse<ApplyCouponResponse>>?,
                response: Response<ApiResponse<ApplyCouponResponse>>
            ) {
                // Only a non-null error message from the body is posted; otherwise observers get
                // nothing.
                val messageError = response.body()?.error?.message
                if (messageError != null)
                    onCouponErrorMessageMutableLiveData.value = messageError
            }
        }
        callback.fragmentActivity = activity
        call?.enqueue(callback)
    }

    fun isCouponNotEmpty(): Boolean {
        return couponCode.isNotEmpty()
    }
}
