/*
 * Callback contract for connectivity changes and network type changes.
 */
package com.telvoro.base.utils.network

interface NetworkStateChangeListener {
    fun networkConnectChange(isConnected: Boolean)
    fun networkTypeChange(type: NetworkTypeEnum)
}
