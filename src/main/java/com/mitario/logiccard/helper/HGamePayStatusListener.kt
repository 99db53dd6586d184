/*
 * Callback contract for the payment events that HGamePayHelper.startPayPolling forwards.
 */
package com.mitario.logiccard.helper

/**
 * HGame 支付状态回调；tradeNo 是轮询的订单号
 */
interface HGamePayStatusListener {
    fun onPaySuccess(tradeNo: String)

    fun onPayQRScan(tradeNo: String)
}
