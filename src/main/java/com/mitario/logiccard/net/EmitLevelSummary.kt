/*
 * Forwards a BaseResponse's LevelSummaryBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.LevelSummaryBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 请求关卡总结页面
 */
suspend fun emitLevelSummary(
    collector: FlowCollector<LevelSummaryBean>,
    response: BaseResponse<LevelSummaryBean>
) {
    // Suspends until the collector has taken the value.
    collector.emit(response.data)
}
