/*
 * Wraps the singleton game rights SDK for one channel. init must run first: it sets the app
 * credentials, initialises the SDK in limit mode and starts the permission check, reporting the
 * result to the optional callback. After that, toLoginPage opens the SDK's login screen, and
 * getPayParamsInfo with imgQr turn an order into a payment URL for a QR code. startPayPolling then
 * polls that order's result, and stopQueryPayResult ends the polling.
 */
package com.mitario.logiccard.helper

import android.app.Activity
import android.app.Application
import com.ju.api.base.ICallback
import com.ju.component.rights.gamesdk.GameRightsSdk
import com.ju.component.rights.gamesdk.api.ISdkPayStatusListener
import com.ju.component.rights.gamesdk.entity.PayParamsInfo

/**
 * Placeholder credentials; the vendor's permission check refuses the app until these are replaced
 * with issued values.
 */
const val HGAME_CHANNEL_ID = "YOUR_HGAME_CHANNEL_ID"
const val HGAME_SDK_VERSION = "YOUR_HGAME_SDK_VERSION"
const val HGAME_APP_KEY = "YOUR_HGAME_APP_KEY"

// 防沉迷模式（限制模式）
const val HGAME_LIMIT_MODE = 200

/**
 * HGame 渠道（电视厂商游戏权益 SDK）的登录与扫码支付
 */
object HGamePayHelper {

    /**
     * setAppInfo, init and verifyPermission in this order; every other call of the SDK waits for
     * the permission check to pass.
     */
    fun init(app: Application, callback: ICallback<Boolean>? = null) {
        GameRightsSdk.getInstance().setAppInfo(HGAME_CHANNEL_ID, HGAME_SDK_VERSION, HGAME_APP_KEY, "")
        GameRightsSdk.getInstance().init(app, HGAME_LIMIT_MODE)
        GameRightsSdk.getInstance().verifyPermission(callback)
    }

    fun toLoginPage(activity: Activity, requestCode: Int) {
        GameRightsSdk.getInstance().toLoginPage(activity, requestCode)
    }

    /**
     * 一次性购买（flowType 1）的支付参数；orderCode 是本应用的订单号
     */
    fun getPayParamsInfo(goodsName: String, desc: String, paidPrice: String, orderCode: String): PayParamsInfo {
        // Every call describes a single unit: goodsCount is fixed at 1 and flowType at 1, and
        // paidPrice is passed through exactly as given.
        return PayParamsInfo().apply {
            this.goodsName = goodsName
            this.goodsDesc = desc
            this.goodsPrice = paidPrice
            this.tradeNum = orderCode
            this.goodsCount = "1"
            this.flowType = 1
        }
    }

    /**
     * 获取支付链接，调用方把它生成二维码
     */
    fun imgQr(payParamsInfo: PayParamsInfo, callback: ICallback<String>) {
        GameRightsSdk.getInstance().getPayUrl(payParamsInfo, callback)
    }

    fun startPayPolling(
        activity: Activity, flowType: Int, intentId: String, outTradeNo: String,
        listener: HGamePayStatusListener
    ) {
        // Adapts the SDK listener to HGamePayStatusListener, forwarding QR-scan and success events
        // with their arguments unchanged.
        GameRightsSdk.getInstance().startQueryPayResult(flowType, intentId, outTradeNo,
            object : ISdkPayStatusListener {
                override fun onPayQRScan(payUrl: String) = listener.onPayQRScan(payUrl)

                override fun onPaySuccess(outTradeNo: String) = listener.onPaySuccess(outTradeNo)

                override fun onPayMaxPollTimes(outTradeNo: String) {}

                override fun onPayError(statusCode: String, errorMsg: String?) {}
            })
    }

    fun stopQueryPayResult() {
        GameRightsSdk.getInstance().stopQueryPayResult()
    }
}
