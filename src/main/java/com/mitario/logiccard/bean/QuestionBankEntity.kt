/*
 * Read-only question record holding the answer both as a string and as a nested list of strings;
 * the three address objects, galleryImage and helpStr may be null.
 */
package com.mitario.logiccard.bean

data class QuestionBankEntity(
    val id: String,
    val type: Int,
    val typeStr: String,
    val optionJson: String,
    val answer: String,
    val answerJSONArray: List<List<String>>,
    val addrVo: VideoAndPlayAddrVo?,
    val galleryImage: String?,
    val helpStr: String?,
    val helpAddrVo: VideoAndPlayAddrVo?,
    val bgHelpVideoId: String,
    val bgHelpAddrVo: VideoAndPlayAddrVo?,
    val characterType: Int
)
