/*
 * Describes a line by its end coordinates and the item indices it joins; colorString sits in the
 * class body, so equals, hashCode, toString and copy ignore it.
 */
package com.mitario.logiccard.bean

/**
 * One drawn line between two items: its two end points and the indices of the items it joins.
 * colorString is the same for every line and is not a constructor parameter, so Java callers
 * build a line with the six values only.
 */
data class LinkLineBean(
    val startX: Float,
    val startY: Float,
    val endX: Float,
    val endY: Float,
    val startIndex: Int,
    val endIndex: Int
) {
    val colorString: String = "#FFFEEC72"
}
