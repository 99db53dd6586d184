/*
 * Emits the data of a logout response, typed only as Any, into the flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<Any>.emitLogout(response: BaseResponse<Any>) {
    emit(response.data)
}
