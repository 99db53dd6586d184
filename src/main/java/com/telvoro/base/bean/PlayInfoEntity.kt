/*
 * Wraps one playback URL in a non-null, mutable field.
 */
package com.telvoro.base.bean

data class PlayInfoEntity(
    var playURL: String
)
