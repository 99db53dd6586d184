package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户信息
 * @receiver FlowCollector<Any>
 * @param response BaseResponse<Any>
 */
suspend fun FlowCollector<Any>.emitUserInfo(response: BaseResponse<Any>) {
    // Emits response.data as Any, so collectors must cast it themselves.
    emit(response.data)
}
