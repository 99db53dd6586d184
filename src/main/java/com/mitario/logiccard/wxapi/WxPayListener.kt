/*
 * Receives at most one of its three calls for each payment that WxPayHelper starts.
 */
package com.mitario.logiccard.wxapi

/**
 * 微信 App 支付结果回调
 */
interface WxPayListener {
    fun onSucceed()

    fun onCancel()

    fun onError(msg: String)
}
