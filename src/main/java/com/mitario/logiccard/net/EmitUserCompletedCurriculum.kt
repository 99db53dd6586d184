/*
 * Emits the string payload of a BaseResponse to the collector and drops the wrapper.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.emitUserCompletedCurriculum(response: BaseResponse<String>) {
    this.emit(response.data)
}
