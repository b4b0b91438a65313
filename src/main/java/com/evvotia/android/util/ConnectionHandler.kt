/*
 * Drives a screen's connection-status views: it finds the error, retry and loader views under the
 * given root, watches a network monitor for connectivity changes, and lets a tap on the retry area
 * ping the server. Connectivity changes show or hide the no-internet views. Ping results show or
 * hide the server-error panel and swap the retry label for a loading indicator while the check
 * runs. The last reported connectivity is cached so that only real changes touch the views. The
 * init order matters, because the listener and observer need the views to be found first.
 */
package com.evvotia.android.util

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.evvotia.android.R
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.interfaces.OnCheckPingListener
import com.wang.avi.AVLoadingIndicatorView

class ConnectionHandler(val view: View?, val context: Context) {

    private var liServerError: LinearLayout? = null
    private var txtErrorConnection: TextView? = null
    private var frmRetryParent: FrameLayout? = null
    private var prgConnectingButton: AVLoadingIndicatorView? = null
    private var txtRetry: TextView? = null
    private var frmConnectingContainer: FrameLayout? = null
    /**
     * Null until the first emission, so the first value observed always counts as a change.
     */
    private var networkConnectionStateIsConnected: Boolean? = null
    var networkConnection: NetworkMonitoringConnection? = null

    /**
     * Views are looked up before the monitor, the click listener and the observer are set up,
     * because those steps read the view fields.
     */
    init {
        initViews()
        networkConnection = NetworkMonitoringConnection()
        onClickEvent()
        initCheckConnectionProgress()
    }

    private fun initViews() {
        frmConnectingContainer = view?.findViewById(R.id.frm_connectingContainer)
        txtErrorConnection = view?.findViewById(R.id.txt_errorConnection)

        liServerError = view?.findViewById(R.id.li_serverError)
        prgConnectingButton = view?.findViewById(R.id.prg_connectingButton)
        txtRetry = view?.findViewById(R.id.txt_retry)
        frmRetryParent = view?.findViewById(R.id.frm_retryParent)

    }

    fun onClickEvent() {
        frmRetryParent?.setOnClickListener {
            checkNetworkConnection()
        }
    }

    /**
     * The loader is shown when the ping animation starts and hidden again on either result, so the
     * retry label comes back whether the server is up or down.
     */
    private fun checkNetworkConnection() {
        MyApplication.checkServerConnection(object : OnCheckPingListener {
            override fun onDown() {
                showLoaderVisibility(false, prgConnectingButton, txtRetry)
                setServerErrorViewsVisibility(true)
            }

            override fun onConnected() {
                showLoaderVisibility(false, prgConnectingButton, txtRetry)
                setServerErrorViewsVisibility(false)
            }

            override fun onAnimationStart() {
                showLoaderVisibility(true, prgConnectingButton, txtRetry)
            }
        })
    }

    fun setServerErrorViewsVisibility(isServerError: Boolean) {
        // The container is visible only while there is a server error; the following call then
        // picks which child to show inside it.
        frmConnectingContainer?.visibilityState(isServerError, false)
        if (isServerError) showServerErrorViews() else hideServerErrorViews()
    }

    fun showServerErrorViews() {
        liServerError?.visibility = View.VISIBLE
        // The connection-error text stays hidden here so that only the server panel shows inside
        // the container.
        txtErrorConnection?.visibility = View.GONE
    }

    fun hideServerErrorViews() {
        liServerError?.visibility = View.GONE
        txtErrorConnection?.visibility = View.GONE
    }

    fun initCheckConnectionProgress() {
        // The context must be a LifecycleOwner, such as an activity, or this cast throws;
        // observation then follows that owner's lifecycle.
        networkConnection?.observe(context as LifecycleOwner) { isConnected ->
            if (isChangedNetworkConnectionState(isConnected)) {
                networkConnectionStateIsConnected = isConnected
                if (isConnected) setInternetConnected() else setInternetDisconnected()
            }
        }
    }

    /**
     * For example, cached null and emitted false gives true and the views update; a second false
     * gives false and nothing changes.
     */
    private fun isChangedNetworkConnectionState(isNetworkConnected: Boolean): Boolean {
        return networkConnectionStateIsConnected != isNetworkConnected
    }

    fun setInternetConnected() {
        goneServerError()
        hideNetworkErrorViews()
    }

    /**
     * Both the connected and the disconnected paths clear the server panel first, so a stale ping
     * result never stays over the network state.
     */
    fun goneServerError() {
        liServerError?.visibilityState(false, false)
    }

    fun hideNetworkErrorViews() {
        frmConnectingContainer?.visibilityState(false, false)
        txtErrorConnection?.visibilityState(false, false)
    }

    fun setInternetDisconnected() {
        goneServerError()
        showNetworkErrorViews()
    }

    fun showNetworkErrorViews() {
        frmConnectingContainer?.visibilityState(true, false)
        txtErrorConnection?.visibilityState(true, false)
    }
}
