/*
 * Shows the user's value-added membership status and a price list, and runs a purchase through one
 * of four payment paths chosen by the channel config and device type. Tapping a price calls
 * purchaseVip, which first confirms an order with the repository. It then pays through Huawei IAP,
 * an HGame QR code, WeChat app pay on phones, or a prepay QR code with server polling on tablets.
 * Every successful path calls power(true), which reloads the user's rights and finishes the screen
 * once the rights end time has changed. The Huawei path resumes in onActivityResult, which reads
 * the IAP and account-auth results.
 */
package com.mitario.logiccard.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.huawei.hms.common.ApiException
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.util.IapClientHelper
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.ju.api.base.ICallback
import com.tencent.mm.opensdk.modelpay.PayReq
import com.telvoro.base.constant.Constant
import com.telvoro.base.ktx.get
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.ktx.toasterShow
import com.telvoro.base.mvvm.v.BaseActivity
import com.telvoro.base.utils.GlideUtils
import com.telvoro.base.utils.GridLayoutDecoration
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.OrderInfo
import com.mitario.logiccard.bean.ProductPrice
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.ActivityPurchaseVipBinding
import com.mitario.logiccard.event.Event
import com.mitario.logiccard.ext.consumeOwnedPurchase
import com.mitario.logiccard.ext.getDays
import com.mitario.logiccard.ext.getProductInfoList
import com.mitario.logiccard.ext.hwAccountInfo
import com.mitario.logiccard.ext.isEnvReady
import com.mitario.logiccard.ext.obtainOwnedPurchases
import com.mitario.logiccard.ext.purchaseProduct
import com.mitario.logiccard.helper.HGamePayHelper
import com.mitario.logiccard.helper.HGamePayStatusListener
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.ui.adapter.PurchaseVipAdapter
import com.mitario.logiccard.ui.adapter.VipRightAdapter
import com.mitario.logiccard.ui.dialog.PayDialog
import com.mitario.logiccard.wxapi.WxPayHelper
import com.mitario.logiccard.wxapi.WxPayListener
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PurchaseVipActivity : BaseActivity<ActivityPurchaseVipBinding>() {

    /**
     * Resolved lazily, so the Repository is fetched on first use.
     */
    private val repository by lazy { get(Repository::class) }
    /**
     * Set only in the Huawei path, just before purchaseProduct, so that onActivityResult can pass
     * the product id, price and currency to consumeOwnedPurchase.
     */
    private var currentOrder: OrderInfo? = null

    /**
     * Nine right images for the three-column grid in initView, giving three rows.
     */
    private val vipRightImgs by lazy {
        listOf(
            R.mipmap.ic_vip_right1,
            R.mipmap.ic_vip_right2,
            R.mipmap.ic_vip_right3,
            R.mipmap.ic_vip_right4,
            R.mipmap.ic_vip_right5,
            R.mipmap.ic_vip_right6,
            R.mipmap.ic_vip_right7,
            R.mipmap.ic_vip_right8,
            R.mipmap.ic_vip_right9
        )
    }

    private var isFirstPower = true
    /**
     * Rights end time from the last power() load; power(true) compares against it to tell whether
     * a payment has taken effect.
     */
    private var endTime: String? = ""
    /**
     * When this extra is non-empty, an active membership sends the user straight to
     * LearningStepsActivity instead of staying here.
     */
    private val elementValue by lazy { intent.getStringExtra("elementValue") }
    private val level by lazy { intent.getIntExtra("level", 1) }
    /**
     * Bound to the main looper, so HGame QR callbacks can build the dialog on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the tablet QR-code polling loop, so that dismissing the dialog or destroying the
     * activity can cancel it.
     */
    private var pollingJob: Job? = null
    override fun onDestroy() {
        super.onDestroy()

        pollingJob?.cancel()
        pollingJob = null
    }

    override fun initObserve() {
    }

    companion object {

        /**
         * Both extras may be null; a null level leaves the activity reading its default of 1.
         */
        fun startAct(context: Context, level: Int? = null, elementValue: String? = null) {
            val intent = Intent(context, PurchaseVipActivity::class.java)
            intent.putExtra("level", level)
            intent.putExtra("elementValue", elementValue)
            context.startActivity(intent)
        }
    }

    override fun createVB(): ActivityPurchaseVipBinding {
        return ActivityPurchaseVipBinding.inflate(layoutInflater)
    }

    /**
     * The HGame check runs after the Huawei check, so if both channels match, the HGame
     * registration text is the one shown.
     */
    override fun ActivityPurchaseVipBinding.initView() {
        if (ChannelConfig.isHuawei()) {
            mBinding.tvSTNumber.visibility = View.VISIBLE
            mBinding.tvSTNumber.text = "视听备【2025】B6295"
        }
        if (ChannelConfig.isHGame()) {
            mBinding.tvSTNumber.visibility = View.VISIBLE
            mBinding.tvSTNumber.text = "视听备【2025】B6307"
        }
        // Uses the avatar stored by a Huawei account sign-in (see the 2002 result below); if none
        // is saved, a bundled asset icon is loaded instead.
        val headUrl = SPStaticUtils.getString("head_url", "")
        val actHeadUrl =
            if (headUrl.isNullOrEmpty()) "file:///android_asset/head/icon_jeff.png" else headUrl
        GlideUtils.glideCircleUrl(this@PurchaseVipActivity, actHeadUrl, mBinding.ivHead)
        mBinding.rvPrice.layoutManager = LinearLayoutManager(this@PurchaseVipActivity)
        mBinding.rvPrice.adapter = priceAdapter

        // RecyclerView 中显示图片
        val recyclerView = mBinding.recyclerView
        val adapter = VipRightAdapter()
        recyclerView.layoutManager = GridLayoutManager(this@PurchaseVipActivity, 3)
        // Tablets get wider grid spacing (28 against 13).
        val space = if (DeviceUtils.isTablet()) {
            28f
        } else {
            13f
        }
        recyclerView.addItemDecoration(
            GridLayoutDecoration(this@PurchaseVipActivity, 30f, 3, space, true)
        )
        recyclerView.adapter = adapter
        adapter.submitList(vipRightImgs)
    }

    /**
     * Lazy, so initView and initRequestData share one adapter instance.
     */
    private val priceAdapter by lazy {
        PurchaseVipAdapter().apply {
            setOnDebouncedItemClick { adapter, view, position ->
                val item = adapter.getItem(position) as ProductPrice?
                item?.let {
                    // The display name of the price picks the product id and order type. Any other
                    // name gives an empty product id and type 0, and the QR dialogs then show the
                    // 60-month text.
                    val (productId, orderType) = when (it.priceListName) {
                        "包月" -> "logic_month" to 1
                        "包季" -> "logic_season" to 2
                        "包年" -> "logic_year" to 3
                        else -> {
                            "" to 0
                        }
                    }
                    purchaseVip(it.id, productId, orderType, it.priceListName)
                }
            }
        }
    }

    /**
     * The listener sets lastClickTime when it is created, so a back tap within 500 ms of setup is
     * ignored; after that, taps closer than 500 ms apart are dropped.
     */
    override fun initEvent() {
        mBinding.ivBack.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = System.currentTimeMillis()
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastClickTime) > 500) {
                    lastClickTime = currentTime
                    finish()
                }
            }
        })
    }

    /**
     * Loads the rights status and the price list in parallel, each on the IO dispatcher, and
     * switches to Main only to touch views.
     */
    override fun initRequestData() {
        power()
        lifecycleScope.launchIO {
            repository.priceList().collect { price ->
                withContext(Dispatchers.Main) {
                    priceAdapter.submitList(price.productPriceList)
                    // Moves focus to the list once it has been filled, so it can be navigated
                    // without touching the screen.
                    mBinding.rvPrice.requestFocus()
                }
            }
        }
    }

    /**
     * Reloads the user's latest rights and writes the VIP flag to both SPStaticUtils and
     * Constant.vip. With isPay false it only records the end time. With isPay true it treats a
     * changed end time as proof of payment.
     */
    private fun power(isPay: Boolean = false) {
        lifecycleScope.launchIO {
            repository.getUserLastRights().collect { bean ->
                withContext(Dispatchers.Main) {
                    bean?.let {
                        // The day count comes from the absolute distance, so the same figure
                        // serves both the "expired N days ago" and the "expires in N days" text.
                        val day = getDays(abs(it.distanceCurrent.toFloat()))
                        // A negative distanceCurrent means the rights have expired.
                        if (it.distanceCurrent.toFloat() < 0) {
                            SPStaticUtils.put("isVip", false)
                            Constant.vip = false
                            mBinding.tvVipDate.setTextColor(
                                ContextCompat.getColor(
                                    this@PurchaseVipActivity, R.color.white
                                )
                            )
                            mBinding.tvVipDate.text = "您的增值包权益已到期" + day + "天"
                        } else {
                            SPStaticUtils.put("isVip", true)
                            Constant.vip = true
                            mBinding.tvVipDate.text = "您的增值包权益将于" + day + "天后到期"
                            mBinding.tvVipDate.setTextColor(
                                ContextCompat.getColor(
                                    this@PurchaseVipActivity, R.color.color_feec72
                                )
                            )
                            // This check comes before the payment check, so with a target element
                            // set, any active membership (including one just bought) opens
                            // LearningStepsActivity and closes this screen.
                            if (!elementValue.isNullOrEmpty()) {
                                LearningStepsActivity.startAct(
                                    this@PurchaseVipActivity, level, elementValue, null, 3, 2
                                )
                                finish()
                            } else {
                                // If the end time has not moved yet, for example because the
                                // server has not applied the payment, the new value is simply
                                // stored and the screen stays open.
                                if (isPay && endTime != it.endTime) {
                                    Event.buyVipEvent.postValue(true)
                                    toasterShow("支付成功")
                                    finish()
                                } else {
                                    endTime = it.endTime
                                }
                            }
                        }
                    } ?: run {
                        // A null rights bean is treated as never subscribed.
                        SPStaticUtils.put("isVip", false)
                        Constant.vip = false
                        mBinding.tvVipDate.setTextColor(
                            ContextCompat.getColor(
                                this@PurchaseVipActivity, R.color.white
                            )
                        )
                        mBinding.tvVipDate.text = "您还未开通增值包权益"
                    }
                    isFirstPower = false
                }
            }
        }
    }

    /**
     * Creates an order through confirm, then takes the first channel branch that matches; each
     * branch ends with return@collect so that only one payment path runs per emitted order.
     */
    private fun purchaseVip(
        productPriceListId: String, productId: String, orderType: Int, priceListName: String
    ) {
        lifecycleScope.launchIO {

            repository.confirm("Other", "1", "", productPriceListId).collect { bean ->
                if (ChannelConfig.isHuawei()) {
                    this@PurchaseVipActivity.isEnvReady {
                        this@PurchaseVipActivity.getProductInfoList(mutableListOf(productId)) {
                            // Only the first product returned for the single requested id is used.
                            val it = it?.productInfoList?.first()
                            currentOrder = OrderInfo(
                                it?.productId.toString(), it?.price, it?.currency
                            )
                            // The purchase result returns through onActivityResult with request
                            // code 4002.
                            this@PurchaseVipActivity.purchaseProduct(
                                it?.productId.toString(), bean.orderCode
                            )
                        }
                    }
                    return@collect
                }
                if (ChannelConfig.isHGame()) {
                    val payParamsInfo = HGamePayHelper.getPayParamsInfo(
                        priceListName, priceListName, bean.paidPrice, bean.orderCode
                    )
                    // imgQr delivers the QR content as a string; a failure leaves the screen
                    // unchanged.
                    HGamePayHelper.imgQr(payParamsInfo, object : ICallback<String> {
                        override fun onSuccess(result: String?) {
                            mHandler.post {
                                val info = when (orderType) {
                                    1 -> "月包（1个月）会员需支付" + bean.paidPrice + "元"
                                    2 -> "季包（3个月）会员需支付" + bean.paidPrice + "元"
                                    3 -> "年包（12个月）会员需支付" + bean.paidPrice + "元"
                                    else -> "5年包(60个月) 会员需支付" + bean.paidPrice + "元"
                                }
                                // The block given to createQrCode starts HGame payment polling for
                                // this order. On success it stops the queries, dismisses this
                                // dialog and reloads rights with isPay true.
                                val dialog =
                                    PayDialog(this@PurchaseVipActivity).createQrCode(result) {
                                        HGamePayHelper.startPayPolling(
                                            this@PurchaseVipActivity,
                                            1,
                                            bean.orderCode,
                                            "",
                                            object : HGamePayStatusListener {
                                                override fun onPaySuccess(tradeNo: String) {
                                                    HGamePayHelper.stopQueryPayResult()
                                                    this@createQrCode.dismiss()
                                                    power(true)
                                                }

                                                override fun onPayQRScan(tradeNo: String) {}
                                            })
                                    }.setAppName("逻辑星球").setInfo(info)
                                // Closing the dialog by any route also stops the HGame queries, so
                                // none keep running after the QR code is gone.
                                dialog.addDismiss {
                                    HGamePayHelper.stopQueryPayResult()
                                }.show()
                            }
                        }

                        override fun onFailure(code: Int, msg: String?) {}
                    })
                    return@collect
                }
                // Phones pay inside the WeChat app; tablets fall through to the QR-code branch
                // below.
                if (!DeviceUtils.isTablet()) {
                    repository.prepay(
                        "WXPAY_APP_YY",
                        bean.orderCode,
                        "YOUR_WECHAT_APP_ID"
                    ).collect { wx ->
                        val req = PayReq()
                        // Every field of the prepay response is copied into the WeChat PayReq
                        // one-to-one.
                        req.appId = wx.appid
                        req.partnerId = wx.partnerid
                        req.prepayId = wx.prepayid
                        req.nonceStr = wx.noncestr
                        req.timeStamp = wx.timestamp
                        req.packageValue = wx.packageX
                        req.sign = wx.sign
                        req.signType = wx.signType
                        // Only success triggers a rights reload; cancel and error leave the screen
                        // as it is.
                        WxPayHelper.toPay(this@PurchaseVipActivity, req, object : WxPayListener {
                            override fun onSucceed() {
                                power(true)
                            }

                            override fun onCancel() {
                            }

                            override fun onError(msg: String) {
                            }
                        })
                    }
                    return@collect
                }
                // Tablet path: the prepay response gives a code URL that is shown as a QR code,
                // and the result is learned by polling the server rather than through a callback.
                repository.prepay(orderCode = bean.orderCode)
                    .collect { wx ->
                        withContext(Dispatchers.Main) {
                            val info = when (orderType) {
                                1 -> "月包（1个月）会员需支付" + bean.paidPrice + "元"
                                2 -> "季包（3个月）会员需支付" + bean.paidPrice + "元"
                                3 -> "年包（12个月）会员需支付" + bean.paidPrice + "元"
                                else -> "5年包(60个月) 会员需支付" + bean.paidPrice + "元"
                            }

                            // The block starts the poll loop for this order, handing it this
                            // dialog so that the loop can dismiss it.
                            PayDialog(this@PurchaseVipActivity).createQrCode(wx.codeUrl) {
                                orderPayQueryPolling(bean.orderCode, this)
                            }.setAppName("逻辑星球").setInfo(info).addDismiss {
                                // Stops polling whenever the dialog closes, whether by payment or
                                // by the user.
                                pollingJob?.cancel()
                                pollingJob = null
                            }.show()
                        }
                    }
            }
        }
    }

    /**
     * Queries the order status once per second until the query flow emits a value, then reloads
     * rights and closes the dialog. The job is stored in pollingJob so it can be cancelled.
     */
    private fun orderPayQueryPolling(orderCode: String, it: PayDialog) {
        pollingJob = lifecycleScope.launchIO {
            var polling = true
            // A query that completes without emitting leaves polling true, so the loop waits and
            // asks again.
            while (polling) {
                repository.orderPayQueryPolling(
                    orderCode = orderCode
                ).collect { bean ->
                    withContext(Dispatchers.Main) {
                        polling = false
                        // This call runs for every value the query flow emits, so several emissions
                        // mean several rights refreshes. It starts before the dismiss, whose
                        // listener cancels this job.
                        power(true)
                        it.dismiss()
                    }
                }
                // After an emission, the dismiss listener cancels this job, which normally ends it
                // here before the loop test runs again.
                delay(1000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                /**
                 * After get Authorization from user successful, and jump back to your App.
                 */
                2001 -> {
                    // Request 2001 checks the account-authorization result: 0 goes on to read the
                    // account info, 60054 shows a region message, and any other code is reported
                    // as a cancelled login.
                    val returnCode = IapClientHelper.parseRespCodeFromIntent(data)
                    Log.i("tao", "onActivityResult, returnCode: $returnCode")
                    when (returnCode) {
                        0 -> this@PurchaseVipActivity.hwAccountInfo()
                        60054 -> {
                            toasterShow("This is unavailable in your country/region.")
                        }

                        else -> toasterShow("User cancel login.")
                    }
                }
                /**
                 * After make purchase successful, and jump back to your App.
                 */
                4002 -> {
                    val purchaseResultInfo =
                        Iap.getIapClient(this@PurchaseVipActivity).parsePurchaseResultInfoFromIntent(
                            data
                        )
                    Log.i("tao", "purchaseResultInfo.returnCode= ${purchaseResultInfo.returnCode}")
                    // A successful purchase is consumed with its data, signature and the stored
                    // currentOrder, and the rights are then reloaded. The codes -1, 1 and 60051
                    // fall back to querying owned purchases, and any other code is ignored.
                    when (purchaseResultInfo.returnCode) {
                        0 -> {
                            val inAppPurchaseData = purchaseResultInfo.inAppPurchaseData
                            val inAppPurchaseDataSignature =
                                purchaseResultInfo.inAppDataSignature;      // 成功时有这个参数

                            Log.i("tao", "inAppPurchaseData: $inAppPurchaseData")
                            Log.i("tao", "inAppPurchaseDataSignature: $inAppPurchaseDataSignature")

                            // Call the payment completion API
                            val iapClient = Iap.getIapClient(this@PurchaseVipActivity)
                            this@PurchaseVipActivity.consumeOwnedPurchase(
                                iapClient,
                                inAppPurchaseData!!,
                                inAppPurchaseDataSignature!!,
                                currentOrder
                            )
                            power(true)
                        }

                        // Look up purchases that are already owned
                        -1, 1, 60051 -> {
                            this@PurchaseVipActivity.obtainOwnedPurchases()
                        }

                        else -> {
                        }
                    }
                }

                // To obtain huawei account information after account auth successful
                2002 -> {
                    val authHuaweiIdTask =
                        HuaweiIdAuthManager.parseAuthResultFromIntent(data)
                    if (authHuaweiIdTask.isSuccessful) {
                        val huaweiAccount: AuthHuaweiId = authHuaweiIdTask.result
                        Log.i("tao", "Authorization openId:" + huaweiAccount.openId)
                        Log.i("tao", "Authorization displayName:" + huaweiAccount.displayName)
                        Log.i("tao", "Authorization getAvatarUri:" + huaweiAccount.avatarUri)
                        // These values are saved for later use; head_url is the avatar that
                        // initView loads.
                        SPStaticUtils.put("member_Id", huaweiAccount.openId)
                        SPStaticUtils.put("nickName", huaweiAccount.displayName)
                        SPStaticUtils.put("head_url", huaweiAccount.avatarUri.toString())
                    } else {
                        val exception = authHuaweiIdTask.exception
                        Log.e("tao", "sign in failed : " + (exception as ApiException).statusCode)
                    }
                    // MainActivity is opened whether the sign-in succeeded or failed.
                    MainActivity.startAct(this@PurchaseVipActivity)
                }
            }
        }
    }
}
