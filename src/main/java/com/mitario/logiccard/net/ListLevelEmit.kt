/*
 * Forwards the ListLevelBean held in a response's data into the flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.ListLevelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
suspend fun FlowCollector<ListLevelBean>.emitListLevel(response: BaseResponse<ListLevelBean>) {
    // Any other response fields are dropped here; only data reaches the collector.
    emit(response.data)
}
