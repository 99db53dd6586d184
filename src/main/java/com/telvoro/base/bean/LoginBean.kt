/*
 * Pairs a non-null UserInfo with a non-null token string.
 */
package com.telvoro.base.bean

data class LoginBean(
    val userInfo: UserInfo,
    val token: String
)
