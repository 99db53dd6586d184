/*
 * Turns a string into the lower-case hex SHA-1 of its UTF-8 bytes, two digits per byte, 40
 * characters in all.
 */
package com.mitario.logiccard.wxapi

import java.security.MessageDigest

object EncryptUtils {

    /**
     * SHA-1 摘要，返回小写十六进制字符串（微信 sdk_ticket 签名用）
     */
    fun getSHA(str: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
