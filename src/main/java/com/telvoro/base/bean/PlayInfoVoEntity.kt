/*
 * Middle layer: LyricBean reaches URLs through playInfoVo.playInfoList.playInfo[i].playURL.
 */
package com.telvoro.base.bean

data class PlayInfoVoEntity(
    var playInfoList: PlayInfoListEntity
)
