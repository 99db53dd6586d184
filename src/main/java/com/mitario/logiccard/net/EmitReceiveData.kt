/*
 * Emits the data of a BaseResponse typed as Any into the receiving flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitReceiveData(response: BaseResponse<Any>) {
    this.emit(response.data)
}
