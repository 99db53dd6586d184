/*
 * Runs one WeChat app payment at a time. toPay checks the request, stores the API object and the
 * listener in shared state, and sends the request. The entry screen later passes WeChat's callback
 * intent through handleIntent, and onResp turns the result code into one listener call. The
 * listener is cleared before it is called, so each payment reports at most once and any late or
 * repeated result is dropped.
 */
package com.mitario.logiccard.wxapi

import android.app.Activity
import android.content.Intent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 App 支付：拉起微信支付，结果由 WXPayEntryActivity 交回这里，再回调 WxPayListener
 */
object WxPayHelper {
    private var api: IWXAPI? = null
    /**
     * Only the latest payment's listener is kept, so a second toPay before the first result
     * replaces it.
     */
    private var listener: WxPayListener? = null

    fun toPay(activity: Activity, req: PayReq, listener: WxPayListener) {
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, req.appId, true)
        api.registerApp(req.appId)
        if (!api.isWXAppInstalled) {
            listener.onError("未安装微信，无法支付")
            return
        }
        if (!req.checkArgs()) {
            listener.onError("支付参数错误")
            return
        }
        this.api = api
        this.listener = listener
        if (!api.sendReq(req)) {
            this.listener = null
            listener.onError("调起微信支付失败")
        }
    }

    /**
     * WXPayEntryActivity 收到微信的回调 Intent 后调用
     */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean =
        api?.handleIntent(intent, handler) ?: false

    fun onResp(resp: BaseResp) {
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        val listener = listener ?: return
        this.listener = null
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> listener.onSucceed()
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onCancel()
            else -> listener.onError(resp.errStr ?: "支付失败(${resp.errCode})")
        }
    }
}
