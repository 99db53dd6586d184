package com.mitario.logiccard.bean

/**
 * isUserDone uses 2 for not done and 1 for done, never 0. While unfinished, the current stage is
 * doneStepStage + 1.
 */
data class LevelInfo(
    val id: String,
    val type: Int,
    val name: String,
    val imageJson: String? = null,
    val chargingType: Int,
    val chargingTypeStr: String,
    val isUserDone: Int = 2,    //是否已完成 2:未完成  1:已完成
    val doneStepStage: Int = 0, //已完成关卡卡 -> 步骤解锁      未完成时  doneStepStage + 1为当前进行关卡
    val doneMaxStepStage: Int = 0
)
