/*
 * Screen with no layout that the WeChat app opens after a payment. Each intent it receives,
 * whether at creation or while it is already running, goes to WxPayHelper.handleIntent with this
 * screen as handler, and onResp passes the result back. The screen then closes at once.
 */
package com.mitario.logiccard.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信支付结果回调页（微信约定：包名.wxapi.WXPayEntryActivity），把结果交给 WxPayHelper 后关闭
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxPayHelper.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest callback.
        setIntent(intent)
        WxPayHelper.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WxPayHelper.onResp(resp)
    }
}
