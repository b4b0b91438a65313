/*
 * Shows one about-us text page whose content comes either from a Parcelable "information" extra in
 * the launching intent or, when that extra is absent, from a request that AboutUsViewModel makes
 * for the "type" extra. onCreate builds the view model, binds the TextView and only then picks a
 * source, because both paths dereference txtShowAboutUs with !!. In the request path, LiveData
 * observers fill the HTML body and toolbar subtitle on success, toggle the center loader, and show
 * the connection-failure views when the view model reports a failed request.
 */
package com.evvotia.android.view.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evvotia.android.R
import com.evvotia.android.model.FailedConnectionModel
import com.evvotia.android.model.GetAboutUsResponse
import com.evvotia.android.model.Information
import com.evvotia.android.util.AboutUsActivitiesToolbarData
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.setHtmlText
import com.evvotia.android.util.visibilityConnectionFailViews
import com.evvotia.android.viewmodel.AboutUsViewModel

class ShowAboutUsActivity : AppCompatActivity() {
    private var txtShowAboutUs: TextView? = null
    /**
     * Holds the item taken from the intent; it is assigned only in the bundle path and stays null
     * when the content is requested.
     */
    var information: Information? = null
    lateinit var aboutUsViewModel: AboutUsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_about_us)
        initViewModel()
        findView()
        setData()
    }

    /** --------------------------------------- set data --------------------------------------- */
    private fun setData() {
        // The "type" extra is read only when the Parcelable is missing, and it may be null; it is
        // passed to the view model as it is.
        if (getInformationByBundle() != null) {
            setDataByBundle()
        } else {
            setDataByRequest(getTypeByBundle())
        }
    }

    fun setDataByBundle() {
        val informationByBundle = getInformationByBundle()
        information = informationByBundle
        setToolbarData(informationByBundle?.title)
        setHtmlText(txtShowAboutUs!!, information?.description)
    }

    fun setDataByRequest(type: String?) {
        // The request starts before the observers are attached, which still works because LiveData
        // gives its latest value to an observer once it becomes active.
        aboutUsViewModel.aboutUsDataHandler(true, type)
        aboutUsDataObserver()
        loaderObserver()
    }

    /** --------------------------------------- find view --------------------------------------- */
    fun findView() {
        txtShowAboutUs = findViewById(R.id.txt_showAboutUs)
    }

    /** --------------------------------------- viewmodel --------------------------------------- */
    private fun initViewModel() {
        // The view model is constructed directly, so a new one, with a new request, is made each
        // time onCreate runs.
        aboutUsViewModel = AboutUsViewModel()
        aboutUsViewModel.activity = this
    }

    /** --------------------------------------- Observers ---------------------------------------*/
    fun aboutUsDataObserver() {
        aboutUsViewModel.onSuccessMutableLiveData.observe(this) { aboutUsResultResponse: GetAboutUsResponse ->
            aboutUsResultResponse.information?.forEach {
                setHtmlText(txtShowAboutUs!!, it.description)
                setToolbarData(it.title)
            }
        }
    }

    private fun loaderObserver() {
        aboutUsViewModel.mutableLiveDataForLoaders.observe(
            this
        ) { loaderState: Boolean ->
            setCenterLoaderVisibility(
                loaderState,
                window.decorView.rootView
            )
        }
        aboutUsViewModel.mutableLiveDataIsFailedConnectionModel.observe(this) {
                // Both flags go straight to the shared failure-view helper, which decides what the
                // user sees.
                failedConnectionModel: FailedConnectionModel ->
            visibilityConnectionFailViews(
                this, window.decorView.rootView, failedConnectionModel.isRequestFail,
                failedConnectionModel.isCacheEmpty
            )
        }
    }

    /** --------------------------------------- get data by bundle --------------------------------------- */
    private fun getInformationByBundle(): Information? {
        // The key must match the one the caller used when it put the Parcelable into the intent.
        return intent?.getParcelableExtra("information")
    }

    private fun getTypeByBundle(): String? {
        return intent?.getStringExtra("type")
    }

    /** --------------------------------------- toolbar data --------------------------------------- */
    private fun setToolbarData(subTitle: String?) {
        setBaseToolbarData(
            this, window.decorView.rootView,
            AboutUsActivitiesToolbarData(subTitle)
        )
    }
}
