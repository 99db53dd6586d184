/*
 * Holds one price entry as immutable values: current and original prices, time lengths with
 * integer units and their text forms.
 */
package com.mitario.logiccard.bean

/**
 * Data-class equality and hashing compare every field, including timestamps.
 */
data class ProductPrice(
    val createTime: String,
    val currentPrice: Double,
    val deleteTag: Int,
    val giveTime: Int,
    val giveTimeUnit: Int,
    val giveTimeUnitStr: String,
    val id: String,
    val imageJson: String,
    val iosId: String,
    val lengthOfTime: Int,
    val originalPrice: Double,
    val priceId: String,
    val priceListDesc: String,
    val priceListName: String,
    val sort: Int,
    val timeUnit: Int,
    val timeUnitStr: String,
    val updateId: String,
    val updateTime: String
)
