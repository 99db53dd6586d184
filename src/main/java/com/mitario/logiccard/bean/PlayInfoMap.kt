/*
 * Holds a single read-only HD entry of type HDInfo.
 */
package com.mitario.logiccard.bean

data class PlayInfoMap(
    val HD: HDInfo
)
