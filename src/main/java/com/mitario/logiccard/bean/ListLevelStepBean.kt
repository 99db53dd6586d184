/*
 * Pairs a list of LevelStepInfo entries with totalCount and totalPage integers.
 */
package com.mitario.logiccard.bean

data class ListLevelStepBean(
    val totalCount: Int,
    val totalPage: Int,
    val list: List<LevelStepInfo>
)
