/*
 * Wraps one non-null URL string, with data-class equality and copy.
 */
package com.mitario.logiccard.bean

data class PlayInfo(
    //播放地址
    val playURL: String,
)
