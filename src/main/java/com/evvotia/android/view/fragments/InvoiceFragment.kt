/*
 * Shows an invoice for one Plan taken from the fragment arguments under the key "plan" and starts
 * a purchase of it through the Myket billing client via InvoiceViewModel. onCreateView inflates
 * the data-bound layout and attaches a newly built view model. onViewCreated then looks up the
 * views, reads the plan, sets the invoice texts and their visibility, wires the clicks and
 * subscribes to the view model's LiveData. The plan must be read before the price, visibility and
 * billing steps, because they all read plan or planId. A successful payment calls
 * finishAllActivitiesAndOpenSplash, a failed one shows a dialog and leaves the screen, and the
 * IabHelper that arrives through LiveData is disposed in onDestroy.
 */
package com.evvotia.android.view.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.evvotia.android.R
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.databinding.FragmentInvoiceBinding
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.util.customDialogData
import com.evvotia.android.util.finishAllActivitiesAndOpenSplash
import com.evvotia.android.util.getTextFromStringXml
import com.evvotia.android.util.intentToUrl
import com.evvotia.android.util.setCenterAlphaLoaderVisibility
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.setLayoutGravity
import com.evvotia.android.util.setTermsAndPrivacyPolicy
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.dialogs.CustomDialog
import com.evvotia.android.viewmodel.InvoiceViewModel
import com.wang.avi.AVLoadingIndicatorView
import ir.myket.billingclient.IabHelper

class InvoiceFragment : Fragment() {
    lateinit var binding: FragmentInvoiceBinding
    lateinit var fragmentActivity: FragmentActivity
    lateinit var invoiceViewModel: InvoiceViewModel
    /**
     * Filled only by getDataBundle, so every has* check and every text setter sees null until that
     * runs.
     */
    var plan: Plan? = null
    var planId: Int? = null
    private var toolbarBack: ImageView? = null
    private var lin_monthlyPricesParent: LinearLayout? = null
    private var li_monthlyPricesTextViews: LinearLayout? = null
    private var txt_oldMonthlyPrice: TextView? = null
    private var txt_oldMonthlyPriceUnit: TextView? = null
    private var txt_finalMonthlyPrice: TextView? = null
    private var txt_finalMonthlyPriceUnit: TextView? = null
    private var txt_perMonthTitle: TextView? = null
    private var txt_finalPriceTitle: TextView? = null
    private var txt_oldTotalPrice: TextView? = null
    private var txt_oldTotalPriceUnit: TextView? = null
    private var txt_totalFinalPrice: TextView? = null
    private var txt_totalFinalPriceUnit: TextView? = null
    private var txtInvoiceTitle: TextView? = null
    private var txtInvoiceSubtitle: TextView? = null
    private var frmPayment: FrameLayout? = null
    private var txtPayment: TextView? = null
    private var prgPaymentButton: AVLoadingIndicatorView? = null
    private var expireTimeLayout: FrameLayout? = null
    private var txtBackToPlans: TextView? = null
    private var linOldMonthlyPrice: LinearLayout? = null
    private var imgOldPriceArrow: ImageView? = null
    private var frmOldTotalPrice: FrameLayout? = null
    private var txt_termsAndUse: TextView? = null
    /**
     * Received from the view model's LiveData rather than built here, and released in onDestroy.
     */
    private var mHelper: IabHelper? = null
    var couponCode: String? = null
    lateinit var loaderHandler: Handler
    // init Fragment binding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice, container, false)

        fragmentActivity = requireActivity()

        // init ViewModel
        initInvoiceViewModel()
        // bind to Fragments and ViewModel
        binding.lifecycleOwner = activity as LifecycleOwner?
        invoiceViewModel.activity = fragmentActivity
        // Works only because initInvoiceViewModel ran above; reading the lateinit field earlier
        // would throw UninitializedPropertyAccessException.
        binding.invoiceViewModel = invoiceViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaderHandler = Handler(Looper.getMainLooper())
        fragmentActivity = requireActivity()
        // Runs here rather than in onCreateView because getView returns the inflated root only
        // after onCreateView has returned; every later step reads the fields this fills.
        initViews()
        // Must come before the visibility, price and observer steps, which all read plan or
        // planId.
        getDataBundle()
        setPlanViewsVisibility()
        setPlanPrices()
        onClickEvents()
        // initMyketObserver, called from here, passes planId to the view model, so it depends on
        // getDataBundle having run first.
        observerHandler()
        setTermsAndPrivacyPolicy(fragmentActivity,txt_termsAndUse)
    }

    private fun observerHandler() {
        initMyketObserver()
        iabHelperObserver()
        alphaLoaderObserver()
        centerLoaderObserver()
        onSuccessPaymentObserver()
    }

    private fun initMyketObserver(){
        // The only callback handled here is the one for a missing Myket app, which opens the
        // install dialog.
        invoiceViewModel.initMyket(planId.toString(), object : InvoiceViewModel.OnPaymentListener {
            override fun onNotInstallMyket() {
                showNotInstallMyketDialog()
            }
        })
    }

    private fun iabHelperObserver() {
        // Observed with the activity as lifecycle owner, so the callback stays registered for as
        // long as the activity is alive.
        invoiceViewModel.mutableLiveDataIabHelper.observe(fragmentActivity as LifecycleOwner) { helper ->
            mHelper = helper
        }
    }

    private fun centerLoaderObserver() {
        invoiceViewModel.mutableLiveDataForPaymentLoader.observe(fragmentActivity as LifecycleOwner) { b ->
            setCenterLoaderVisibility(b, view)
        }
    }

    private fun alphaLoaderObserver() {
        invoiceViewModel.mutableLiveDataForPaymentAlphaLoader.observe(fragmentActivity as LifecycleOwner) { b ->
            setCenterAlphaLoaderVisibility(b, view)
        }
    }

    private fun onSuccessPaymentObserver() {
        // A null response or a paymentStatus of false or null takes the error branch, and the
        // dialog's description may then be null.
        invoiceViewModel.onSuccessPaymentMutableLiveData.observe(fragmentActivity as LifecycleOwner) { response ->
            val message: String? = response?.message

            if (response?.paymentStatus == true) {
                finishAllActivitiesAndOpenSplash()
            } else {
                showErrorPaymentDialog(message)
            }
        }
    }


    private fun intentToBrowserForDownloadMyket() {
        intentToUrl(
            getTextFromStringXml(R.string.myketUrl),
            fragmentActivity as Activity
        )
    }

    private fun showNotInstallMyketDialog() {
        CustomDialog(fragmentActivity,
            customDialogData(
                image = null,
                title = getTextFromStringXml(R.string.installMyket),
                description = getTextFromStringXml(R.string.noInstallMyketDescription),
                buttonText = getTextFromStringXml(R.string.installMyket),
                imageVector = R.drawable.myket_logo,
                action = null
            ),
            object : CustomDialog.OnActionListener {
                // Both buttons end by going back, so the user never stays on an invoice that
                // cannot be paid; the action also opens the Myket download URL from string
                // resources.
                override fun onAction() {
                    intentToBrowserForDownloadMyket()
                    fragmentActivity.onBackPressed()
                }

                override fun onDismiss() {
                    fragmentActivity.onBackPressed()
                }
            }).show()
    }

    private fun showErrorPaymentDialog(error: String?) {
        CustomDialog(fragmentActivity,
            customDialogData(
                image = null,
                title = getTextFromStringXml(R.string.paymentError),
                description = error,
                buttonText = getTextFromStringXml(R.string.understand),
                imageVector = 0,
                action = null
            ),
            object : CustomDialog.OnActionListener {
                // Either closing path leaves the invoice screen after a failed payment.
                override fun onAction() {
                    fragmentActivity.onBackPressed()
                }

                override fun onDismiss() {
                    fragmentActivity.onBackPressed()
                }
            }).show()
    }

    /**
     * Each lookup is a safe call, so a null view or a missing id leaves the field null, and the
     * later ?. calls on that field then do nothing.
     */
    private fun initViews() {
        toolbarBack = view?.findViewById(R.id.toolbar_back)
        lin_monthlyPricesParent = view?.findViewById(R.id.lin_monthlyPricesParent)
        li_monthlyPricesTextViews = view?.findViewById(R.id.li_monthlyPricesTextViews)
        txt_oldMonthlyPrice = view?.findViewById(R.id.txt_oldMonthlyPrice)
        txt_oldMonthlyPriceUnit = view?.findViewById(R.id.txt_oldMonthlyPriceUnit)
        txt_finalMonthlyPrice = view?.findViewById(R.id.txt_finalMonthlyPrice)
        txt_finalMonthlyPriceUnit = view?.findViewById(R.id.txt_finalMonthlyPriceUnit)
        txt_perMonthTitle = view?.findViewById(R.id.txt_perMonthTitle)
        txt_finalPriceTitle = view?.findViewById(R.id.txt_finalPriceTitle)
        txt_oldTotalPrice = view?.findViewById(R.id.txt_oldTotalPrice)
        txt_oldTotalPriceUnit = view?.findViewById(R.id.txt_oldTotalPriceUnit)
        txt_totalFinalPrice = view?.findViewById(R.id.txt_totalFinalPrice)
        txt_totalFinalPriceUnit = view?.findViewById(R.id.txt_totalFinalPriceUnit)
        txtInvoiceTitle = view?.findViewById(R.id.txt_invoiceTitle)
        txtInvoiceSubtitle = view?.findViewById(R.id.txt_invoiceSubtitle)
        frmPayment = view?.findViewById(R.id.frm_payment)
        txtPayment = view?.findViewById(R.id.txt_payment)
        prgPaymentButton = view?.findViewById(R.id.prg_paymentButton)
        expireTimeLayout = view?.findViewById(R.id.frm_expirePlan)
        txtBackToPlans = view?.findViewById(R.id.txt_backToPlans)
        linOldMonthlyPrice = view?.findViewById(R.id.lin_oldMonthlyPrice)
        imgOldPriceArrow = view?.findViewById(R.id.img_oldPriceArrow)
        frmOldTotalPrice = view?.findViewById(R.id.frm_oldTotalPrice)
        txt_termsAndUse = view?.findViewById(R.id.txt_termsAndUse)
    }

    private fun initInvoiceViewModel() {
        invoiceViewModel = InvoiceViewModel()
    }

    /**
     * With no arguments, plan and planId stay null, every has* check returns false, and the texts
     * are set to null.
     */
    private fun getDataBundle() {
        if (arguments != null) {
            plan = requireArguments().getParcelable("plan")
            planId = plan?.id
        }
    }

    private fun setPlanViewsVisibility() {
        setInvoiceSubTitleVisibility()
        setPriceViewsVisibility()
    }

    private fun setInvoiceSubTitleVisibility() {
        txtInvoiceSubtitle?.visibilityState(hasPlanSubtitle(), false)
    }

    /**
     * Null and "" both count as absent, but a blank string such as " " counts as present, even
     * though setPlanPrices trims it to "" before showing it.
     */
    private fun hasPlanMonthlyTitle(): Boolean {
        return plan?.invoiceMonthTitle != null && plan?.invoiceMonthTitle != ""
    }

    private fun hasPlanSubtitle(): Boolean {
        return plan?.invoiceSubtitle != null && plan?.invoiceSubtitle != ""
    }

    private fun setPriceViewsVisibility() {
        setDiscountViewsVisibility()
        setMonthlyPricesParentVisibility()
        li_monthlyPricesTextViews?.visibilityState(hasPlanMonthlyPrice(), false)
        txt_perMonthTitle?.visibilityState(hasPlanMonthlyTitle(), false)
    }

    /**
     * Shows the old monthly price row and its arrow only when invoiceMonthlyOldPrice is present;
     * the old total frame depends only on invoiceTotalOldPrice.
     */
    private fun setDiscountViewsVisibility() {
        linOldMonthlyPrice?.visibilityState(hasPlanMonthlyOldPrice(), false)
        imgOldPriceArrow?.visibilityState(hasPlanMonthlyOldPrice(), false)
        frmOldTotalPrice?.visibilityState(hasPlanTotalOldPrice(), false)
        // For example, with invoiceMonthlyOldPrice "120" the per-month title is aligned right
        // beside the struck price, and with "" or null it is centered on its own.
        if (hasPlanMonthlyOldPrice()) {
            setLayoutGravity(Gravity.RIGHT, txt_perMonthTitle)
        } else {
            setLayoutGravity(Gravity.CENTER, txt_perMonthTitle)
        }
    }

    /**
     * The parent row is needed when either monthly price is present; for example, an old price ""
     * and a final price "90" give false || true, which is true.
     */
    private fun setMonthlyPricesParentVisibility() {
        val hasMonthlyOldPrice: Boolean = hasPlanMonthlyOldPrice()
        val hasMonthlyFinalPrice: Boolean = hasPlanMonthlyPrice()
        lin_monthlyPricesParent?.let {
            it.visibilityState(
                hasMonthlyOldPrice || hasMonthlyFinalPrice, false
            )
        }
    }

    private fun hasPlanMonthlyPrice(): Boolean {
        return plan?.invoiceMonthlyPrice != null && plan?.invoiceMonthlyPrice != ""
    }

    /**
     * Counts as a discount only when both the monthly and the total old price are present.
     */
    private fun hasPlanDiscount(): Boolean {
        return hasPlanMonthlyOldPrice() && hasPlanTotalOldPrice()
    }

    private fun hasPlanMonthlyOldPrice(): Boolean {
        return plan?.invoiceMonthlyOldPrice != null && plan?.invoiceMonthlyOldPrice != ""
    }

    private fun hasPlanTotalOldPrice(): Boolean {
        return plan?.invoiceTotalOldPrice != null && plan?.invoiceTotalOldPrice != ""
    }

    /**
     * Only the price and title fields are trimmed; the invoice title and subtitle are shown as
     * they stand. invoiceUnitTitle fills all four unit labels.
     */
    private fun setPlanPrices() {

        txtInvoiceTitle?.text = plan?.invoiceTitle
        txtInvoiceSubtitle?.text = plan?.invoiceSubtitle
        txt_oldMonthlyPrice?.text = plan?.invoiceMonthlyOldPrice?.trim()
        txt_oldMonthlyPriceUnit?.text = plan?.invoiceUnitTitle?.trim()
        txt_finalMonthlyPrice?.text = plan?.invoiceMonthlyPrice?.trim()
        txt_finalMonthlyPriceUnit?.text = plan?.invoiceUnitTitle?.trim()
        txt_perMonthTitle?.text = plan?.invoiceMonthTitle?.trim()
        txt_finalPriceTitle?.text = plan?.invoicePriceFinalTitle?.trim()
        txt_oldTotalPrice?.text = plan?.invoiceTotalOldPrice?.trim()
        txt_oldTotalPriceUnit?.text = plan?.invoiceUnitTitle?.trim()
        txt_totalFinalPrice?.text = plan?.invoiceTotalPrice?.trim()
        txt_totalFinalPriceUnit?.text = plan?.invoiceUnitTitle?.trim()
    }

    private fun onClickEvents() {
        toolbarBack?.setOnClickListener { fragmentActivity.onBackPressed() }

        // Each tap starts a purchase with planId as a string and the user id from a new
        // UserDataHandler; the result arrives later through onSuccessPaymentMutableLiveData.
        frmPayment?.setOnClickListener {
            invoiceViewModel.buyPlanFromMyket(
                planId.toString(),
                UserDataHandler().userId
            )
        }

        txtBackToPlans?.setOnClickListener { fragmentActivity.onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the helper received from the view model and drops the reference, so it is not
        // held after the fragment is destroyed.
        mHelper?.dispose()
        mHelper = null
    }
}
