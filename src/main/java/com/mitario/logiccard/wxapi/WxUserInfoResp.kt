package com.mitario.logiccard.wxapi

/**
 * 微信 sns/userinfo 返回的用户信息，字段名与微信返回的 JSON 一致
 */
data class WxUserInfoResp(
    val openid: String?,
    val nickname: String?,
    val headimgurl: String?
)
