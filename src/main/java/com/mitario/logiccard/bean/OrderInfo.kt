/*
 * Carries a product id, price and currency as nullable strings.
 */
package com.mitario.logiccard.bean

data class OrderInfo(
    val productId: String?,
    val price : String?,
    val currency : String?
)
