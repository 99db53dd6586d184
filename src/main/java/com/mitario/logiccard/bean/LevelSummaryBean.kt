/*
 * Holds two parallel groups, suffixed 2 and 3, of question count, success count, accuracy and
 * duration, plus overall score, accuracy, average duration and a MathsStepEntity.
 */
package com.mitario.logiccard.bean

data class LevelSummaryBean(
    val totalQuestionsNum2: Int,
    val successQuestionsNum2: Int,
    val accuracy2: Double,
    val answeringDuration2: Int,

    val totalQuestionsNum3: Int,
    val successQuestionsNum3: Int,
    val accuracy3: Double,
    val answeringDuration3: Int,

    val allScore: Int,
    val allAccuracy: Double,
    val avgDuration: Double,
    val mathsStepEntity: MathsStepEntity
    )
