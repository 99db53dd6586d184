/*
 * Singleton around one NetworkCallbackImpl that all callers share. register() subscribes it once
 * to ConnectivityManager with a NetworkRequest built with no added conditions, and the registered
 * flag blocks repeats. The other methods forward to that callback: they set or clear its change
 * listener, or read the connection state and network type.
 */
package com.telvoro.base.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.telvoro.base.BaseApp

object NetworkStateClient {

    private val mNetworkCallback = NetworkCallbackImpl()
    private var registered = false

    fun register() {
        if (registered) return
        registered = true
        val builder = NetworkRequest.Builder()
        val request = builder.build()
        val connectivityManager =
            BaseApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Registered once; later calls return above, as Android refuses a callback registered twice.
        connectivityManager.registerNetworkCallback(request, mNetworkCallback)
    }

    fun setListener(listener: NetworkStateChangeListener) {
        mNetworkCallback.setChangeCall(listener)
    }

    fun removeListener() {
        // Clearing the listener keeps the network callback registered and only stops change
        // notifications.
        mNetworkCallback.setChangeCall(null)
    }

    fun isConnected(): Boolean {
        return mNetworkCallback.isConnected()
    }

    fun getNetworkType(): NetworkTypeEnum {
        return mNetworkCallback.getCurrentNetworkType()
    }

}
