/*
 * Hex-encodes a SHA-256 digest at two digits per byte. %02x keeps leading zeros, so a byte of 10
 * prints as 0a.
 */
package com.telvoro.base.utils

import java.security.MessageDigest

/**
 * SHA-256 摘要
 */
object Sha256Util {

    /**
     * UTF-8 编码后取 SHA-256，返回 64 位小写十六进制字符串
     */
    fun getSHA256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
