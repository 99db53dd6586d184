/*
 * Immutable wrapper pairing a VideoInfo with a PlayInfoMap; neither may be null.
 */
package com.mitario.logiccard.bean

data class VideoAndPlayAddrVo(
    val videoInfo: VideoInfo,
    val playInfoMap: PlayInfoMap
)
