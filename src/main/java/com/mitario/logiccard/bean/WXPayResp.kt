package com.mitario.logiccard.bean

import com.google.gson.annotations.SerializedName

/**
 * The WeChat app-pay parameters of a prepay, copied one to one into a PayReq. The JSON key
 * "package" is a Kotlin keyword, so it is read into packageX.
 */
data class WXPayResp(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: String,
    @SerializedName("package")
    val packageX: String,
    val sign: String,
    val signType: String
)
