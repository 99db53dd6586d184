/*
 * Forwards a BaseResponse's CurriculumInfoBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.CurriculumInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 请求课程信息
 */
suspend fun emitCurriculumInfo(
    collector: FlowCollector<CurriculumInfoBean>,
    response: BaseResponse<CurriculumInfoBean>
) {
    // Suspends until the collector has taken the value.
    collector.emit(response.data)
}
