/*
 * Groups sixteen mutable properties into one record, with generated equality, copy and toString.
 */
package com.mitario.logiccard.bean

/**
 * Properties typed Any take a non-null value of any type.
 */
data class MgtEntityBean(
    var id: String,
    var videoId: String,
    var state: Int,
    var effectOfTime: String,
    var playbackAddress: String,
    var nodeId: String,
    var updateId: String,
    var createTime: String,
    var updateTime: String,
    var deleteTag: Int,
    var nodeName: Any,
    var videoName: Any,
    var videoCode: Any,
    var stateStr: String,
    var infoType: Any,
    var infoTypeStr: Any
)
