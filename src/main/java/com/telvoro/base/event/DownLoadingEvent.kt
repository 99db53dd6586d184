/*
 * An immutable value pairing a download's progress with a name, compared by both fields.
 */
package com.telvoro.base.event

data class DownLoadingEvent(
    val process: Float,
    val name: String,
)
