/*
 * Shows the about-us screen: a vertical list of information entries, the app version and a toolbar
 * titled from the cached settings. onCreate creates the view model and starts its request, finds
 * the views, attaches the adapter, then registers observers for data, the loader and connection
 * failure. LiveData hands its latest value to an observer when it registers, so a result posted
 * before observing is still shown.
 */
package com.evvotia.android.view.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.R
import com.evvotia.android.model.GetAboutUsResponse
import com.evvotia.android.util.AboutUsActivitiesToolbarData
import com.evvotia.android.util.getAppVersion
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.getTextFromStringXml
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.util.setCenterLoaderVisibility
import com.evvotia.android.util.visibilityConnectionFailViews
import com.evvotia.android.view.adapter.AboutUsAdapter
import com.evvotia.android.viewmodel.AboutUsViewModel

class AboutUsActivity : AppCompatActivity() {

    private var rec_aboutUs : RecyclerView?=null
    lateinit var aboutUsViewModel: AboutUsViewModel
    lateinit var aboutUsAdapter: AboutUsAdapter
    /**
     * Starts as a default response so the adapter has a list to bind before any data arrives.
     */
    var aboutUsResponse = GetAboutUsResponse()
    private var txtVersion: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        initViewModel()
        findView()
        setupRecyclerView()
        aboutUsDataObserver()
        loaderObserver()
        setData()
    }

    private fun initViewModel() {
        aboutUsViewModel = AboutUsViewModel()
        aboutUsViewModel.apply {
            activity = this@AboutUsActivity
            // Starts loading as soon as the view model exists; the arguments are passed through
            // unchanged.
            aboutUsDataHandler(true , "")
        }
    }

    private fun findView() {
        txtVersion = findViewById(R.id.txt_version)
        rec_aboutUs = findViewById(R.id.rec_aboutUs)
    }

    /**
     * The toolbar title is set only when the repository returns settings; otherwise the toolbar
     * keeps its layout defaults.
     */
    private fun setData() {
        val setting = getRepository().getSetting()
        txtVersion?.text = getAppVersion() + "  " + getTextFromStringXml(R.string.versionTitle)
        if (setting != null) {
            setToolbarData(setting.aboutUsHeader)
        }
    }

    private fun setToolbarData(title: String?) {
        setBaseToolbarData(this@AboutUsActivity, window.decorView.rootView, AboutUsActivitiesToolbarData(title))
    }

    /**
     * Uses aboutUsAdapter, so setupRecyclerView must run first or the lateinit property throws.
     */
    fun aboutUsDataObserver() {
        aboutUsViewModel.onSuccessMutableLiveData.observe(this) { getAboutUsResponse ->
            aboutUsResponse = getAboutUsResponse
            aboutUsAdapter.notifyRecyclerView(aboutUsResponse.information)
        }
    }

    private fun loaderObserver() {
        aboutUsViewModel.mutableLiveDataForLoaders.observe(this) { isShow ->
            setCenterLoaderVisibility(isShowLoader = isShow, view = window.decorView.rootView)
        }
        // Passes both the request-failure and empty-cache flags so the helper can choose which
        // failure views to show.
        aboutUsViewModel.mutableLiveDataIsFailedConnectionModel.observe(this) { model ->
           visibilityConnectionFailViews(activity = this@AboutUsActivity, view = window.decorView.rootView, isRequestFail = model.isRequestFail, isCacheEmpty = model.isCacheEmpty)
        }
    }

    private fun setupRecyclerView() {
        aboutUsAdapter = AboutUsAdapter(context = this@AboutUsActivity, informations = aboutUsResponse.information)
        rec_aboutUs?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rec_aboutUs?.adapter = aboutUsAdapter
    }
}
