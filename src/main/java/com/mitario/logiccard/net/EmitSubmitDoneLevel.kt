/*
 * Emits the data of an untyped BaseResponse and reads no other response field.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitSubmitDoneLevel(response: BaseResponse<Any>) {
    this.emit(response.data)
}
