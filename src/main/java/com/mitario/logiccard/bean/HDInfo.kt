package com.mitario.logiccard.bean

/**  playInfoList  数据*/
data class HDInfo(
    val playInfoList: PlayInfoListInfo,
    val videoBase: VideoBase,
    /**  腾讯 播放地址*/
    val playUrlByTencent: String?
)
