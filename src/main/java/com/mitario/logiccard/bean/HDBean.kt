package com.mitario.logiccard.bean

/**
 * @Description 多码率接口数据类
 */
data class HDBean(
    var playInfoList: PlayInfoListBean,
    var requestId: String,
    var videoBase: VideoBaseBean,

    /**
     * 用户唯的ID
     */
    var uuid: String,

    var expires: String
)
