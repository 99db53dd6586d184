/*
 * Forwards the OrderPayQueryPollingBean held in a response's data to the flow; each call emits one
 * value.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.OrderPayQueryPollingBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<OrderPayQueryPollingBean>.emitOrderPayQueryPolling(response: BaseResponse<OrderPayQueryPollingBean>) {
    emit(response.data)
}
