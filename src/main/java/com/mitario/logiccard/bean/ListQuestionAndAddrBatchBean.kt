/*
 * Pairs one curriculumId string with a list of QuestionBankInfo entries.
 */
package com.mitario.logiccard.bean

data class ListQuestionAndAddrBatchBean(
    val curriculumId : String,
    val questionBankEntities: List<QuestionBankInfo>
)
