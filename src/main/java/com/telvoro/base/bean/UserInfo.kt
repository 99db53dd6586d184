/*
 * Immutable user profile whose ten fields are all required and non-null, so construction must
 * supply each.
 */
package com.telvoro.base.bean

data class UserInfo(
    val id: String,
    val uniqueId: String,
    val memberId: String,
    val niceDate: String,
    val nickname: String,
    val headPortrait: String,
    val sex: Int,
    val birthday: String,
    val loginType: Int,
    val createTime: String
)
