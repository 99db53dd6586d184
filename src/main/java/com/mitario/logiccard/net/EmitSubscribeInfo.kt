/*
 * Unwraps a SubscribeInfoBean from its BaseResponse and emits it to the flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.SubscribeInfoBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<SubscribeInfoBean>.emitSubscribeInfo(response: BaseResponse<SubscribeInfoBean>) {
    this.emit(response.data)
}
