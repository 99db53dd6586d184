/*
 * Forwards a BaseResponse's AcademicReportBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.AcademicReportBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 请求学情页面
 */
suspend fun emitAcademicReport(
    collector: FlowCollector<AcademicReportBean>,
    response: BaseResponse<AcademicReportBean>
) {
    // Suspends until the collector has taken the value.
    collector.emit(response.data)
}
