/*
 * Same shape as PlayInfoMap: one read-only HD field holding HDInfo.
 */
package com.mitario.logiccard.bean

data class PlayMap(
    val HD: HDInfo
)
