/*
 * Wraps the Huawei In-App Purchases and account SDKs as Activity extension functions. A purchase
 * starts with getProductInfoList and then purchaseProduct, which opens the payment screen under
 * REQ_CODE_BUY. obtainOwnedPurchases fetches owned but unconsumed consumables and hands each one
 * to consumeOwnedPurchase. That function consumes an item only when its RSA signature verifies
 * against the embedded public key and its purchase state is 0. The sign-in helpers save the
 * account openId and displayName in SPStaticUtils under "member_Id" and "nickName", and SDK
 * failures go to exceptionHandle, which shows a toast for each status code or starts the sign-in
 * resolution.
 */
package com.mitario.logiccard.ext

import android.app.Activity
import android.content.IntentSender
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPStaticUtils
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.common.ApiException
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.api.client.Status
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.huawei.hmf.tasks.Task
import com.telvoro.base.ktx.toasterShow
import com.mitario.logiccard.bean.OrderInfo
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.io.UnsupportedEncodingException

/**
 * Algorithm name passed to Signature.getInstance in checkSign; it must match the scheme used to
 * produce the purchase signatures, or every verification fails.
 */
private const val SIGN_ALGORITHMS = "SHA256WithRSA"
/**
 * Base64 text of an X.509-encoded RSA public key, the form X509EncodedKeySpec expects. checkSign
 * decodes it on every call, and a value that cannot be parsed makes every check return false.
 */
private const val PUBLIC_KEY = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAjk6oWUCP+pYa2JC8SPNk5ubiYSm7" +
        "QeQhV0R1CbS5dFc8RLPWSfDxZA4fcJDG8Ac13jCHE0TOfeDOCuYM2ZyokdksRa8JGQ3Jtz" +
        "RAyPR+GDK8a9RDFhV3XiefCHMipuYAeQ8aKKIgC5ApBMollSUlmKrdPKM3vOkeZz6su54" +
        "wHuOpuIW5BNR4/8qFibwnYI9EHUOYWMU9SRtpD9dv0/O/TNo+c/ReLrH8ttMkpShDup1a" +
        "G7/wu6gj6y4C1bm5hoGJO5fXTALAxY0HWeXA1pwe00/CG8EwwhRPci4T2q4bmpivs04uW" +
        "wrO2pOOX1/I99Ndv8lHzjzzFvbWaQZQPwCms7OmxpLBULipY4qZ3KEDIiRpxSt+z4s6mE" +
        "D9O6Dn6o5+PfJSRSlbCQoZlh1totjnT7GbNJDIQ3e1cZ60DCU7OgL+pKns/KhI/bAk2zM" +
        "PxB+QTquKxSXVZuSPMoNlvooLc/OdQgX5D6Iiv8D+8L++1Xt+sEcxfVrV+yvFrNVWGcNd" +
        "AgMBAAE="
/**
 * Request codes for startActivityForResult and startResolutionForResult. The hosting activity's
 * onActivityResult has to compare against these to tell purchase, login and account results apart.
 */
const val REQ_CODE_BUY = 4002
const val REQ_CODE_LOGIN = 2001
const val REQ_CODE_ACCOUNT = 2002

const val TAG = "tao"

/**
 * 华为是否登录
 */
fun Activity.isEnvReady(onSuccess: (result: IsEnvReadyResult) -> Unit) {
    val iapClient: IapClient = Iap.getIapClient(this)
    val task: Task<IsEnvReadyResult> = iapClient.isEnvReady()
    // Only a successful check reaches onSuccess. A failure goes to exceptionHandle, which may show
    // a toast or open the sign-in screen instead.
    task.addOnSuccessListener { result ->
        Log.i(TAG, "isEnvReady success carrierId = ${result.carrierId}")
        onSuccess.invoke(result)
    }.addOnFailureListener { e ->
        Log.i(TAG, "isEnvReady failure")
        exceptionHandle(this, e)
    }
}

fun Activity.isHuaLogin(callback: (Boolean) -> Unit) {
    // The callback receives true on any success and false only for an IapApiException with the
    // status code checked below. Any other failure leaves the callback uncalled.
    Iap.getIapClient(this)!!.isEnvReady().addOnSuccessListener(this, OnSuccessListener { result ->
        Log.e("TAG", "成功6666")
        callback.invoke(true)
    }).addOnFailureListener(this,
        OnFailureListener { e ->
            if (e is IapApiException) {
                val statusCode: Int = e.getStatusCode()
                Log.e("TAG", "失败6666---$statusCode")
                // 仅当statusCode为60050（未登录）时回调false
                if (60050 == statusCode) {
                callback.invoke(false)
                }
            }
        })
}


/**
 * 华为账号信息
 */
fun Activity.hwAccountInfo() {
    // This overload requests only the authorization code, without the profile. Its result comes
    // back through the activity's onActivityResult under REQ_CODE_ACCOUNT.
    val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams()
    val service = AccountAuthManager.getService(this, authParams)
    startActivityForResult(service.signInIntent, REQ_CODE_ACCOUNT)
}

/**
 * 华为账号信息
 */
fun ComponentActivity.hwAccountInfo(callback: () -> Unit,onCancel:()->Unit) {
    val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        .setProfile()
        .setAuthorizationCode()
        .createParams()
    val service = AccountAuthManager.getService(this, authParams)

    // Registering directly on activityResultRegistry, rather than through
    // registerForActivityResult, lets this run after onCreate. Each call registers under the same
    // key "2025", so a later call replaces the earlier callback.
    val activityResultLauncher = activityResultRegistry.register("2025", ActivityResultContracts.StartActivityForResult()) { result ->
        val authAccountTask: Task<AuthHuaweiId> = HuaweiIdAuthManager.parseAuthResultFromIntent(result.data)
        // Both cancellation and failure end in onCancel. On success the openId and displayName are
        // stored before callback runs, so callback can read them back from SPStaticUtils.
        if (authAccountTask.isSuccessful) {
            //The sign-in is successful, and the authAccount is obtained.
            val authAccount = authAccountTask.result
            Log.i(TAG, "Authorization openId:" + authAccount.openId)
            Log.i(TAG, "Authorization displayName:" + authAccount.displayName)
            SPStaticUtils.put("member_Id",authAccount.openId)
            SPStaticUtils.put("nickName",authAccount.displayName)
            callback.invoke()
            return@register
        } else {
            // The sign-in fails.
            Log.e("TAG","失败")
            onCancel.invoke()
        }
    }
    activityResultLauncher.launch(service.signInIntent)
}

fun ComponentActivity.silentSignInByHwId(requestCode: Int,callback: () -> Unit,onCancel:()->Unit) {
    val authParams: AccountAuthParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams()
    val service = AccountAuthManager.getService(this, authParams)
    // Silent sign-in needs no UI when the account was already authorized. On success it stores the
    // same two SPStaticUtils keys as hwAccountInfo.
    val authAccountTask: Task<AuthAccount> = service.silentSignIn()
    authAccountTask.addOnSuccessListener { authAccount: AuthAccount ->
        SPStaticUtils.put("member_Id",authAccount.openId)
        SPStaticUtils.put("nickName",authAccount.displayName)
        callback.invoke()
    }
    // On an ApiException the sign-in page opens with the caller's requestCode, and its outcome
    // arrives in onActivityResult rather than in callback or onCancel. Any other exception calls
    // onCancel.
    authAccountTask.addOnFailureListener { e ->
        if (e is ApiException) {
            //静默登录失败，用当前使用的授权参数重新唤起授权页面
            val intent = service.signInIntent
            intent.putExtra("intent.extra.isfullscreen", true)
            startActivityForResult(intent, requestCode)
        }else{
            onCancel.invoke()
        }
    }
}

/**
 * 调起Status携带的处理界面（支付或登录）
 *
 * @param status Status
 * @param requestCode Int
 */
private fun startResolutionForResult(activity: Activity, status: Status?, requestCode: Int) {
    // A null status, or one without a resolution, is only logged, so nothing is shown to the user.
    // When a resolution exists, its result returns to the activity's onActivityResult with
    // requestCode.
    if (status == null) {
        Log.e(TAG, "status is null")
        return
    }
    if (status.hasResolution()) {
        try {
            status.startResolutionForResult(activity, requestCode)
        } catch (exp: IntentSender.SendIntentException) {
            Log.e(TAG, exp.message.toString())
        }
    } else {
        Log.e(TAG, "intent is null")
    }
}

/**
 *  获取商品列表
 */
fun Activity.getProductInfoList(productIds: List<String>, onSuccess: (result: ProductInfoResult) -> Unit) {
    val req = ProductInfoReq()
    // priceType:0,消耗型   1，非消耗型   2，订阅型
    req.priceType = 0
    // 商品ID列表
    req.productIds = productIds
    // The whole ProductInfoResult goes to onSuccess unfiltered. Failures are reported through
    // exceptionHandle and never reach onSuccess.
    Iap.getIapClient(this).obtainProductInfo(req)
        .addOnSuccessListener { result ->
            onSuccess.invoke(result)
        }
        .addOnFailureListener { e -> exceptionHandle(this, e) }
}

/**
 * 购买商品
 *
 * @param productId String
 */
fun Activity.purchaseProduct(productId: String, orderCode: String) {
    val req = PurchaseIntentReq()
    req.productId = productId
    req.priceType = 0
    // Attaches the caller's order code to the purchase request as its developer payload.
    req.developerPayload = orderCode
    Iap.getIapClient(this).createPurchaseIntent(req)
        .addOnSuccessListener { result ->
            startResolutionForResult(this, result.status, REQ_CODE_BUY)
        }
        .addOnFailureListener { e -> exceptionHandle(this, e) }
}

/**
 * 查询用户购买的未消耗的商品信息
 */
fun Activity.obtainOwnedPurchases() {
    val req = OwnedPurchasesReq()
    req.priceType = 0 //商品类型，消耗。
    val iapClient = Iap.getIapClient(this)
    val task = iapClient.obtainOwnedPurchases(req)
    task.addOnSuccessListener { result ->
        if (result == null) {
            return@addOnSuccessListener
        }
        // A null or empty list consumes nothing.
        if (result.inAppPurchaseDataList != null && result.inAppPurchaseDataList.isNotEmpty()) {
            // The data list and the signature list are read at the same index, so data item 2 is
            // verified against signature item 2.
            for (i in 0 until result.inAppPurchaseDataList.size) {
                val inAppPurchaseData =result.inAppPurchaseDataList.get(i)
                val inAppSignature = result.inAppSignature.get(i)
                // No orderInfo is passed, so the default null is used.
                consumeOwnedPurchase(iapClient, inAppPurchaseData, inAppSignature)
            }
        }
    }.addOnFailureListener { e ->
        exceptionHandle(this, e) // 调用obtainOwnedPurchases接口失败。
    }
}

/**
 * 消耗商品
 *
 * @param inAppPurchaseData String
 * @param inAppSignature String
 * @param orderInfo OrderInfo?
 */
fun Activity.consumeOwnedPurchase(
    iapClient: IapClient,
    inAppPurchaseData: String,
    inAppSignature: String,
    orderInfo: OrderInfo? = null
) {
    // Verification runs before parsing. Consumption happens only when both the check passes and
    // purchaseState is 0; for example, a valid signature with purchaseState 1 consumes nothing.
    val checkRes = checkSuccessOrder(inAppPurchaseData, inAppSignature, orderInfo)
    val inappPurchaseData = InAppPurchaseData(inAppPurchaseData)
    if (inappPurchaseData.purchaseState == 0 && checkRes) {
        // The purchase token comes from the parsed purchase data. The success listener only logs,
        // so callers get no notification that consumption finished.
        val task = iapClient.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(inappPurchaseData.purchaseToken))
        task.addOnSuccessListener { result ->
            //验签已经完成，且返回消耗商品成功
            Log.i(TAG, "consumeOwnedPurchase success")
        }.addOnFailureListener { e ->
            exceptionHandle(this, e)
        }
    }
}

/**
 * 消耗参数
 */
private fun createConsumeOwnedPurchaseReq(purchaseToken: String): ConsumeOwnedPurchaseReq {
    val req = ConsumeOwnedPurchaseReq()
    // 调用obtainOwnedPurchases接口成功时会返回此参数
    req.purchaseToken = purchaseToken
    req.developerChallenge = "testConsume"
    return req
}

/**
 * 得到待消耗的校验结果
 *
 * @param inAppPurchaseData String
 * @param inAppDataSignature String
 * @param orderInfo OrderInfo?
 * @return Boolean
 */
private fun checkSuccessOrder(inAppPurchaseData: String,
    inAppDataSignature: String, orderInfo: OrderInfo?): Boolean {
    //需要验证签名
    val checkRes = checkSign(inAppPurchaseData, inAppDataSignature)
    // The value returned is exactly the signature check result.
    Log.i(TAG, "checkRes---$checkRes")
    return checkRes
}

/**
 * 认证签名
 *
 * @param inAppPurchaseData String
 * @param inAppDataSignature String
 * @return Boolean
 */
private fun checkSign(inAppPurchaseData: String,
    inAppDataSignature: String): Boolean {
    // Empty data or an empty signature returns false before any key or crypto work is done.
    if (TextUtils.isEmpty(inAppPurchaseData) || TextUtils.isEmpty(inAppDataSignature)) {
        return false
    }
    try {
        // 使用Rsa算法验签
        val keyFactory = KeyFactory.getInstance("RSA")
        val keyByte = Base64.decode(PUBLIC_KEY, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyByte)
        val rsaPublicKey = keyFactory.generatePublic(keySpec)
        val sign = Signature.getInstance(SIGN_ALGORITHMS)
        sign.initVerify(rsaPublicKey)
        // The signature covers the UTF-8 bytes of this exact JSON string. Re-serializing the JSON
        // changes the bytes and makes verification fail.
        sign.update(inAppPurchaseData.toByteArray(Charset.forName("utf-8")))
        // A signature that does not match makes verify return false rather than throw.
        return sign.verify(Base64.decode(inAppDataSignature, Base64.DEFAULT))
    } catch (e: NoSuchAlgorithmException) {
        // 校验失败
        Log.e("doCheck", "NoSuchAlgorithmException$e")
    } catch (e: InvalidKeySpecException) {
        Log.e("doCheck", "InvalidKeySpecException$e")
    } catch (e: InvalidKeyException) {
        Log.e("doCheck", "InvalidKeyException$e")
    } catch (e: SignatureException) {
        Log.e("doCheck", "SignatureException$e")
    } catch (e: UnsupportedEncodingException) {
        Log.e("doCheck", "UnsupportedEncodingException$e")
    }
    // Reached only after one of the caught exceptions has been logged; the purchase is then
    // treated as unverified.
    return false
}

/**
 * 校验商品ID、价格和币种是否与订单一致
 */
private fun checkProductIdAndPriceAndCurrency(inAppPurchaseData: String, orderInfo: OrderInfo?): Boolean {
    // A null orderInfo fails the comparison at once.
    if (orderInfo == null) {
        return false
    }
    var result = false
    val purchaseData = JSON.parseObject(
        inAppPurchaseData,
        InAppPurchaseData::class.java
    )
    val yunBillPriceLong: Long?
    val orderPriceString = orderInfo.price
    yunBillPriceLong = if (orderPriceString != null) {
        // The first character of the order price is dropped before parsing, so "A600" gives 600. A
        // remainder that is not digits throws NumberFormatException.
        val yunBillPrice = orderPriceString.substring(1)
        java.lang.Long.parseLong(yunBillPrice)
    } else {
        null
    }
    Log.i(TAG, "inappPurchaseData.price:" + purchaseData.price)
    Log.i(TAG, "orderPrice:$yunBillPriceLong")
    //需要比较一下商品id价格和币种
    if (purchaseData.productId == orderInfo.productId && purchaseData.price == yunBillPriceLong && purchaseData.currency == orderInfo.currency) {
        result = true
    }
    return result
}

/**
 * 处理异常
 * @param activity Activity
 * @param exp Exception
 */
private fun exceptionHandle(activity: Activity, exp: Exception) {
    // Only IapApiException carries a status code. Every other exception gets the generic toast at
    // the end.
    if (exp is IapApiException) {
        val returnCode: Int = (exp as IapApiException).statusCode
        Log.i(TAG, "returnCode: $returnCode")
        // Each listed status code shows its own toast. The sign-in code instead launches the
        // Status resolution under REQ_CODE_LOGIN, and any code not listed falls through to the
        // unknown-error toast.
        when (returnCode) {
            OrderStatusCode.ORDER_STATE_CANCEL ->{ // 用户点击取消按钮
                toasterShow("Order has been canceled!")
            }/* 用户已拥有该商品 */
            OrderStatusCode.ORDER_PRODUCT_OWNED ->{
                toasterShow("Product already owned error!")
            }
            /* 用户未拥有该商品 */
            OrderStatusCode.ORDER_PRODUCT_NOT_OWNED ->{
                toasterShow("Product not owned error!")
            }
            /* 用户已消耗该商品 */
            OrderStatusCode.ORDER_PRODUCT_CONSUMED ->{
                toasterShow("Product consumed error!")
            }
            /* 未安装支付服务 */
            OrderStatusCode.ORDER_VR_UNINSTALL_ERROR ->{
                toasterShow("Order vr uninstall error!")
            }
            /* 不支持账户地区 */
            OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED ->{
                toasterShow("Order account area not supported error!")
            }
            /* 用户未签署协议 */
            OrderStatusCode.ORDER_NOT_ACCEPT_AGREEMENT ->{
                toasterShow("User does not agree the agreement")
            }
            /* 网络连接失败，请重试 */
            OrderStatusCode.ORDER_STATE_NET_ERROR ->{
                toasterShow("Order state net error!")
            }
            /* 参数错误 */
            OrderStatusCode.ORDER_STATE_PARAM_ERROR ->{
                toasterShow("Order state param error!")
            }
            /* 用户未登录华为帐号 */
            60050 -> startResolutionForResult(activity, exp.status, REQ_CODE_LOGIN)
            else->
            toasterShow("Order unknown error!")
        }
    } else {
        toasterShow("external error")
    }
}
