/*
 * Fixed product values, kept private and handed out only through the two getters.
 */
package com.telvoro.base.config

/**
 * 产品配置：登录接口的产品 id 与签名用的加密串
 */
object ProjectConfig {

    private const val PRODUCT_ID = "logiccard"

    private const val ENCRYPTION_STR = "telvoro-logiccard"

    fun getProductId(): String = PRODUCT_ID

    fun getEncryptionStr(): String = ENCRYPTION_STR
}
