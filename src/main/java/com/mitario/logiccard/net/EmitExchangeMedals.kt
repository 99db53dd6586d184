/*
 * Forwards a BaseResponse's Int data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 奖章兑换
 */
suspend fun emitExchangeMedals(
    collector: FlowCollector<Int>,
    response: BaseResponse<Int>
) {
    // Suspends until the collector takes the number.
    collector.emit(response.data)
}
