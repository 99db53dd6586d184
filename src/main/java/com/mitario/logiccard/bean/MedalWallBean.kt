/*
 * Wraps MedalWallInfo entries with totalCount, pageSize and totalPage integers.
 */
package com.mitario.logiccard.bean

data class MedalWallBean(
    val totalCount: Int,
    val pageSize: Int,
    val totalPage: Int,
    val list: List<MedalWallInfo>
)
