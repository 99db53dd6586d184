/*
 * Groups PlayInfoEntity items into a required, non-null list of play entries.
 */
package com.telvoro.base.bean

data class PlayInfoListEntity(
    var playInfo: List<PlayInfoEntity>
)
