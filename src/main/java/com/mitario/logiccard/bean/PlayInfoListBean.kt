/*
 * Wraps a list of PlayInfoBean records in one reassignable playInfo field.
 */
package com.mitario.logiccard.bean

data class PlayInfoListBean(
    var playInfo: List<PlayInfoBean>
)
