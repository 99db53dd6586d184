/*
 * Holds one level step: stage number, type, nullable imageJson, plus non-null video, question bank
 * and interlude entities.
 */
package com.mitario.logiccard.bean

data class LevelStepInfo(
    val id: String,
    val name: String,
    val stepStage: Int,
    val stepType: Int,
    val imageJson: String?,
    val videoAndPlayAddrVo: VideoAndPlayAddrVo,
    val questionBankEntity: QuestionBankEntity,
    val interludeEntity: InterludeEntity
)
