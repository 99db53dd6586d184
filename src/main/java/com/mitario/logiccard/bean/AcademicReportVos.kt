/*
 * Per-stage counters: the stage number, an Int done flag, and success and error counts.
 */
package com.mitario.logiccard.bean

data class AcademicReportVos(
    val stepStage: Int,
    val isDone: Int,
    val successNum: Int,
    val errorNum: Int,
)
