/*
 * Only userHas is var, so it alone can change after construction.
 */
package com.mitario.logiccard.bean

data class MedalWallInfo(
    val id: String,
    val name: String,
    val exchangePoints: Int,
    val imageJson: String,
    var userHas: Int
)
