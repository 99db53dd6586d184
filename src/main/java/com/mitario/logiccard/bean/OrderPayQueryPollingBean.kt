/*
 * Wraps a single non-null string in an immutable data class.
 */
package com.mitario.logiccard.bean

data class OrderPayQueryPollingBean(
    val data: String
)
