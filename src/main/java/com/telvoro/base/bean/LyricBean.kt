/*
 * Mutable record combining a video's descriptive fields and lyric link with download-progress
 * fields.
 */
package com.telvoro.base.bean

/**
 * Only playInfoVo lacks a default, so every construction must pass it.
 */
data class LyricBean(
    var enDescription: String? = null,
    var videoDescription: String? = null,
    var playInfoVo: PlayInfoVoEntity,
    var id: String? = null,
    var videoName: String? = null,
    var horizontalPicture: String? = null,
    var lyricUrl: String? = null,

    var downloadStatus: Int = 0,
    var localVideoPath: String? = null,
    var percent: Int = 0,
    var isEval: Boolean = false,
    var expandField1: String = "1",
    var isEpisodes: Boolean = false
)
