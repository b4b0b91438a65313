/*
 * Publishes, as a LiveData Boolean, whether the device has a connected active network, and watches
 * for changes only while it has active observers. onActive posts the current state at once and
 * then registers a ConnectivityManager callback. Before API 24 that is a transport-filtered
 * request plus a CONNECTIVITY_ACTION receiver; from API 24 it is the default-network callback.
 * onInactive unregisters those same objects. Every update re-reads activeNetworkInfo and goes
 * through postValue, so callback threads never set the value directly.
 */
package com.evvotia.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

class NetworkMonitoringConnection : LiveData<Boolean>(){

    /**
     * Holds the callback registered by the latest onActive, and onInactive unregisters exactly
     * this instance, so it must not be replaced between those two calls.
     */
    private var registeredNetworkCallback: ConnectivityManager.NetworkCallback? = null
    lateinit var netWorkCallBack: ConnectivityManager.NetworkCallback
    var connectionManager: ConnectivityManager? = null
    val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateConnection()
        }
    }

    init {
        // Resolved once at construction; the !! throws if the application context has not been set
        // yet.
        connectionManager = MyApplication.appContext!!.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
    }
    override fun onActive() {
        super.onActive()
        // Posts the current state before registering, so a new observer gets a value without
        // waiting for a network change.
        updateConnection()
        registeredNetworkCallback = initConnectivityNetWorkCallback()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            lollipopNetworkRequest()
            MyApplication.appContext?.registerReceiver(networkReceiver,
                    IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION
                    )
            )
        } else {
            connectionManager?.registerDefaultNetworkCallback(registeredNetworkCallback!!)
        }
    }

    override fun onInactive() {
        super.onInactive()
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            MyApplication.appContext?.unregisterReceiver(networkReceiver)
        }
        // Runs on every API level because both branches of onActive register registeredNetworkCallback.
        connectionManager?.unregisterNetworkCallback(registeredNetworkCallback!!)
    }

    // Before API 24: watch cellular, Wi-Fi and ethernet transports explicitly
    private fun lollipopNetworkRequest() {
        val requestBuilder = NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI).addTransportType(
                NetworkCapabilities.TRANSPORT_ETHERNET);
        connectionManager?.registerNetworkCallback(
                requestBuilder.build(), registeredNetworkCallback!!
        )
    }

    private fun initConnectivityNetWorkCallback(): ConnectivityManager.NetworkCallback {
        netWorkCallBack = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Re-reads the active network instead of using the network passed in, so a change
                // on a non-default network still posts the overall state.
                postValue(isConnected())

            }
            override fun onLost(network: Network) {
                super.onLost(network)
                postValue(isConnected())
            }
        }
        return netWorkCallBack
    }

    private fun isConnected(): Boolean {
        var info: NetworkInfo? = null
        connectionManager?.let { connectionManager ->
            info = connectionManager.activeNetworkInfo
            // True only when an active network exists and its state is CONNECTED; a null manager
            // falls through to false.
            return !(info == null || info!!.state != NetworkInfo.State.CONNECTED)
        }
        return false
    }

    private fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectionManager?.activeNetworkInfo
        postValue(activeNetwork?.isConnected == true)
    }
}
