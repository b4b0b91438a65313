/*
 * Runs a Myket in-app purchase through IabHelper and then asks the app's server to confirm it.
 * initMyket must be called first: it creates and publishes mHelper, starts setup, and stores three
 * listeners that carry planId. When setup succeeds, the inventory is queried, an owned purchase of
 * planId is consumed, and the payment loader is hidden. buyPlanFromMyket launches the purchase
 * flow. A successful purchase sends its token to getPaymentConfirmation, which posts the server's
 * VerifyMyketResponse. Two loaders track separate phases: mutableLiveDataForPaymentLoader covers
 * setup, inventory and consumption, and the alpha loader covers server verification.
 */
package com.evvotia.android.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.VerifyMyketResponse
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient

import ir.myket.billingclient.IabHelper
import ir.myket.billingclient.util.IabResult

import retrofit2.Call
import retrofit2.Response

class InvoiceViewModel {

    /**
     * Set to true when initMyket starts. Set to false when setup reports code 3, when the
     * inventory holds no matching purchase, or when consumption succeeds.
     */
    var mutableLiveDataForPaymentLoader= MutableLiveData<Boolean>()
    var mutableLiveDataForPaymentAlphaLoader= MutableLiveData<Boolean>()
    var onSuccessPaymentMutableLiveData= MutableLiveData<VerifyMyketResponse>()
    /**
     * Receives the new helper each time initMyket runs.
     */
    var mutableLiveDataIabHelper= MutableLiveData<IabHelper?>()
    lateinit var activity: FragmentActivity
    private var mHelper: IabHelper?=null



    private var mPurchaseFinishedListener: IabHelper.OnIabPurchaseFinishedListener? = null
    private var mGotInventoryListener: IabHelper.QueryInventoryFinishedListener? = null
    private var mConsumeFinishedListener: IabHelper.OnConsumeFinishedListener? = null



    /**
     * Shows the alpha loader and sends this app's package name, productId and purchaseToken to the
     * server for verification. activity must be set before this runs.
     */
    fun getPaymentConfirmation(productId: String?, purchaseToken: String?) {
        mutableLiveDataForPaymentAlphaLoader.value=true
        val call: Call<ApiResponse<VerifyMyketResponse>>? = ApiClient.api?.getPaymentConfirmation(
            activity.packageName, productId, purchaseToken

        )
        val apiCallback: ApiCallback<ApiResponse<VerifyMyketResponse>> =
            object : ApiCallback<ApiResponse<VerifyMyketResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<VerifyMyketResponse>>?,
                    response: Response<ApiResponse<VerifyMyketResponse>>?
                ) {
                    mutableLiveDataForPaymentAlphaLoader.value = false
                    // If the response has no body, observers receive null.
                    onSuccessPaymentMutableLiveData.value=
                        response?.body()?.result

                }

                // A failed response hides the alpha loader, and no result is posted.
                override fun onError(
                    call: Call<ApiResponse<VerifyMyketResponse>>?,
                    response: Response<ApiResponse<VerifyMyketResponse>>
                ) {
                    super.onError(call, response)
                    mutableLiveDataForPaymentAlphaLoader.value=false

                }
            }
        apiCallback.fragmentActivity = activity
        call?.enqueue(apiCallback)
    }
    /**
     * planId is captured by the purchase and inventory listeners. Calling initMyket again replaces
     * mHelper and all three listeners.
     */
    fun initMyket(planId:String? ,onPaymentListener: OnPaymentListener) {

        mutableLiveDataForPaymentLoader.value=true

        mHelper =
            IabHelper(activity, "YOUR_MYKET_PUBLIC_KEY")
        mutableLiveDataIabHelper.setValue(mHelper)
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completed.
        mHelper?.startSetup(object : IabHelper.OnIabSetupFinishedListener {
            override fun onIabSetupFinished(result: IabResult?) {


                if (result != null) {
                    // Response codes other than 0 and 3 are ignored here.
                    when(result.response) {
                        // setup succeeded
                        0 ->
                            mHelper!!.queryInventoryAsync(true, mGotInventoryListener)
                        // billing unavailable, Myket is not installed
                        3-> {
                            mutableLiveDataForPaymentLoader.value=false
                            onPaymentListener?.onNotInstallMyket()

                        }
                    }
                }

            }
        })

        // These assignments run right after startSetup returns. The setup callback reads
        // mGotInventoryListener only when setup finishes.
        onIabPurchaseFinishedListener(planId)
        queryInventoryFinishedListener(planId)

        onConsumeFinishedListener()
    }
    /**
     * Requires initMyket to have created mHelper, otherwise the !! throws. The user id is passed
     * as a string in the fourth argument.
     */
    fun buyPlanFromMyket(planId:String?,userId : Int?) {
        mHelper!!.launchPurchaseFlow(
            activity, planId, mPurchaseFinishedListener,
            userId.toString()
        )
    }


    /**
     * Unsuccessful or null results are ignored. On success, planId and the purchase token go to
     * the server for confirmation.
     */
    fun onIabPurchaseFinishedListener(planId:String?) {
        mPurchaseFinishedListener =
            IabHelper.OnIabPurchaseFinishedListener { result, info -> // if we were disposed of in the meantime, quit.
                if (mHelper == null) return@OnIabPurchaseFinishedListener
                if (result != null) {
                    if (result.isSuccess) {
                        getPaymentConfirmation(
                            planId,
                            info.token
                        )
                    }
                }
            }
    }

    /**
     * If the inventory holds a purchase whose sku equals planId, that purchase is consumed.
     * Otherwise the payment loader is hidden. A null inventory changes nothing.
     */
    fun queryInventoryFinishedListener(planId:String?) {
        mGotInventoryListener =
            IabHelper.QueryInventoryFinishedListener { result, inv ->
                if (inv != null) {
                    val premiumPurchase = inv.getPurchase(planId)
                    if (premiumPurchase != null
                        && premiumPurchase.sku.equals(planId)
                    ) {
                        mHelper!!.consumeAsync(premiumPurchase, mConsumeFinishedListener)
                    } else {
                        mutableLiveDataForPaymentLoader.value=false
                    }
                }
            }
    }

    /**
     * The payment loader is hidden only when consumption succeeds.
     */
    fun onConsumeFinishedListener() {
        mConsumeFinishedListener =
            IabHelper.OnConsumeFinishedListener { purchase, result ->
                // if we were disposed of in the meantime, quit.
                if (mHelper == null) return@OnConsumeFinishedListener
                if (result.isSuccess) {
                    mutableLiveDataForPaymentLoader.value=false
                }
            }
    }

    /**
     * Invoked by initMyket when setup returns response code 3.
     */
    interface OnPaymentListener {
        fun onNotInstallMyket()
    }


}
