/*
 * Holds an integer totalCount alongside a list of LevelInfo entries.
 */
package com.mitario.logiccard.bean

data class ListLevelBean(
    val totalCount: Int,
    val list: List<LevelInfo>
)
