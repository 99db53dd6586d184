/*
 * Forwards a BaseResponse's ConfirmBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.ConfirmBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 确认
 */
suspend fun emitConfirm(
    collector: FlowCollector<ConfirmBean>,
    response: BaseResponse<ConfirmBean>
) {
    // Suspends until the collector takes the value.
    collector.emit(response.data)
}
