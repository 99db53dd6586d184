/*
 * Immutable question record; options and option images are kept as raw JSON strings.
 */
package com.mitario.logiccard.bean

data class QuestionBankInfo(
    val id: String,
    val problem: String,
    val type: Int,
    val title: String,
    val optionJson: String,
    val optionImageJson: String,
    val optionType: Int,
    val answer: String,
    val addrVo: AddrVoInfo,
)
