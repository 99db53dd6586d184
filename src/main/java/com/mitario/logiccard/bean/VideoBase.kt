/*
 * Holds a single cover URL that may be null, so readers must handle absence.
 */
package com.mitario.logiccard.bean

data class VideoBase(
    val coverURL: String?,
)
