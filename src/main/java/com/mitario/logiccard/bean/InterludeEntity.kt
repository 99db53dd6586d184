/*
 * Describes one interlude; only downloadUrl and videoAndPlayAddrVo may be null.
 */
package com.mitario.logiccard.bean

data class InterludeEntity(
    val id :String,
    val downloadUrl:String?=null,
    val remark:String,
    val imageJson:String,
    val  videoAndPlayAddrVo: VideoAndPlayAddrVo ?
)
