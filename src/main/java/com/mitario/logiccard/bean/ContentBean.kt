package com.mitario.logiccard.bean

/**
 * des:返回的一堂课的内容
 */
data class ContentBean(
    val content: String?,
    val optionContent: String?,
    val option: String?,
    val answer: String?,
    val optionType: Int?,
    val problemAudio: String?
)
