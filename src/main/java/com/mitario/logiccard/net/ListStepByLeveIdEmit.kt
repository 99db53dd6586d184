/*
 * Passes the ListLevelStepBean held by a response on to the flow's collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.ListLevelStepBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
suspend fun FlowCollector<ListLevelStepBean>.emitListStepByLeveId(response: BaseResponse<ListLevelStepBean>) {
    // Only data is emitted; the response wrapper is discarded.
    emit(response.data)
}
