/*
 * Holds an order code with its paid price, both stored as strings.
 */
package com.mitario.logiccard.bean

data class ConfirmBean(
    val orderCode: String,
    val paidPrice: String
)
