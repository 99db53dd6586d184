package com.mitario.logiccard.bean

/**
 * Only imageJson and allAccuracy may be null; isUserDone defaults to 2, not started, and both
 * stage ids default to 0.
 */
data class ListInfo(
    // 课程id
    val id: String,
    // 课程类型
    val type: Int,
    // 课程名字
    val name: String,
    // 课程收费类型
    val chargingType: Int,
    val imageJson: String? = null,
    // 学习状态
    //1:正在学习   2：未开始   3：已完成
    val isUserDone: Int = 2,
    //当前完成的关卡id
    val doneStepStage: Int = 0,
    //当前完成的最大关卡id
    val doneMaxStepStage: Int = 0,
    //正确率
    val allAccuracy: String? = null,
    //考试报告
    val academicReportVos: List<AcademicReportVos>
)
