/*
 * Wraps a list of PlayInfo items in one reassignable playInfo field.
 */
package com.mitario.logiccard.bean

data class PlayInfoListInfo(
    var playInfo: List<PlayInfo>
)
