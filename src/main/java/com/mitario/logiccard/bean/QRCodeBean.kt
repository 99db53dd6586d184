package com.mitario.logiccard.bean

/**
 * 二维码地址
 */
data class QRCodeBean(
    val ticket: String,
    val url: String,
    val qrCodeUrl: String,
    val userCode: String,
)
