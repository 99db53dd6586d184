package com.mitario.logiccard.bean

/**
 * The user's last rights. distanceCurrent is the time to the expiry in ms, negative once the
 * rights have expired; endTime is the expiry itself.
 */
data class PowerEntity(
    val distanceCurrent: Long,
    val endTime: String?
)
