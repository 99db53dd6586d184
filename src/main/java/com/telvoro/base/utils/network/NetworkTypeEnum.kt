package com.telvoro.base.utils.network

/**
 * The names follow the transport types of the platform's NetworkCapabilities, plus OTHER for
 * anything unmatched.
 */
enum class NetworkTypeEnum {
    //蜂窝网络
    TRANSPORT_CELLULAR,
    //WIFI
    TRANSPORT_WIFI,
    //蓝牙
    TRANSPORT_BLUETOOTH,
    //有线网络
    TRANSPORT_ETHERNET,
    //VPN
    TRANSPORT_VPN,
    //WIFI_AWARE
    TRANSPORT_WIFI_AWARE,
    //低功耗无线个域网
    TRANSPORT_LOWPAN,
    //其他
    OTHER
}
