package com.mitario.logiccard.bean

//信息
data class VideoInfo(
    val id: String,
    val videoName: String,
    val videoDescription: String,
    val isEpisodes: Boolean
)
