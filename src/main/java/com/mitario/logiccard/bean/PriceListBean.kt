/*
 * Holds one price-list record as an immutable value, pairing each price with an Original
 * counterpart and carrying a list of ProductPrice entries.
 */
package com.mitario.logiccard.bean

/**
 * As a data class, equality, hashCode and copy cover every constructor property; the Any-typed
 * properties are non-nullable, so construction needs a non-null value for each.
 */
data class PriceListBean(
    val annualPackagePrice: Double,
    val annualPackagePriceOriginal: Double,
    val channelId: String,
    val channelName: Any,
    val continuousMonthlyPrice: Double,
    val continuousMonthlyPriceOriginal: Double,
    val createTime: String,
    val deleteTag: Int,
    val deviceType: String,
    val deviceTypeStr: String,
    val firstBuyCoupon: Any,
    val give: Int,
    val giveStr: String,
    val giveTime: Any,
    val id: String,
    val imageJson: String,
    val memberCategory: Any,
    val memberCategoryStr: Any,
    val memberName: Any,
    val monthlyPrice: Double,
    val monthlyPriceOriginal: Double,
    val packagePrice: Double,
    val packagePriceOriginal: Double,
    val productId: String,
    val productName: Any,
    val productPriceList: List<ProductPrice>,
    val updateId: String,
    val updateTime: String,
    val userRightsEndTime: String
)
