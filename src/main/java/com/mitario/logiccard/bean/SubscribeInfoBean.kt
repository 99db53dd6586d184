/*
 * Immutable record of a subscribe flag plus non-null openId and memberId strings.
 */
package com.mitario.logiccard.bean

data class SubscribeInfoBean(
    val subscribe: Boolean,
    val openId: String,
    val memberId: String
)
