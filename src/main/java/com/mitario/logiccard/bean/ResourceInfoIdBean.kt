/*
 * Mutable video resource record; all properties are vars and can be changed in place.
 */
package com.mitario.logiccard.bean

data class ResourceInfoIdBean(
    var id: String,
    var videoName: String,
    var infoType: Int,
    var cpBusinessId: Any,
    var cpBusinessName: Any,
    var videoCode: Any,
    var videoTypeId: Int,
    var videoTypeStr: String,
    var videoLength: String,
    var videoDescription: String,
    var verticalPicture: Any,
    var horizontalPicture: String,
    var updateId: Any,
    var createTime: String,
    var updateTime: String,
    var otherImageJson: String,
    var cardUserSubmit: Int,
    var isPlay: Boolean
)
