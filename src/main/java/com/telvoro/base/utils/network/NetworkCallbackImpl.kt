/*
 * Tracks connectivity from ConnectivityManager callbacks. Network availability and loss set a
 * connected flag, capability changes map the transport to a NetworkTypeEnum, and an optional
 * listener hears about both. The system delivers these callbacks on its own thread, and the
 * volatile fields let readers on other threads see the latest values.
 */
package com.telvoro.base.utils.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * 系统网络回调：记录连接状态与网络类型，变化时通知监听者
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    @Volatile
    private var connected = false

    @Volatile
    private var networkType = NetworkTypeEnum.OTHER

    /**
     * Called on the thread that delivers the system callbacks, not on the thread that set it.
     */
    private var changeCall: NetworkStateChangeListener? = null

    fun setChangeCall(listener: NetworkStateChangeListener?) {
        changeCall = listener
    }

    fun isConnected(): Boolean = connected

    fun getCurrentNetworkType(): NetworkTypeEnum = networkType

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        connected = true
        changeCall?.networkConnectChange(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        connected = false
        changeCall?.networkConnectChange(false)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Transports are checked in this order and the first match wins, so a network that carries
        // both VPN and Wi-Fi transports reports TRANSPORT_WIFI.
        val type = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTypeEnum.TRANSPORT_CELLULAR
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTypeEnum.TRANSPORT_WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkTypeEnum.TRANSPORT_BLUETOOTH
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTypeEnum.TRANSPORT_ETHERNET
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkTypeEnum.TRANSPORT_VPN
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> NetworkTypeEnum.TRANSPORT_WIFI_AWARE
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> NetworkTypeEnum.TRANSPORT_LOWPAN
            else -> NetworkTypeEnum.OTHER
        }
        // The listener hears only real type changes. Repeated capability updates for the same
        // transport, such as bandwidth changes, stop here.
        if (type != networkType) {
            networkType = type
            changeCall?.networkTypeChange(type)
        }
    }
}
