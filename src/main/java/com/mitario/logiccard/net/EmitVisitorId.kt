package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取游客id
 * @receiver FlowCollector<String>
 * @param response BaseResponse<String>
 */
suspend fun FlowCollector<String>.emitVisitorId(response: BaseResponse<String>) {
    // Emits the id string in response.data unchanged.
    emit(response.data)
}
