/*
 * Passes only the data of an untyped BaseResponse on to the collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitSubmitDoneCurriculum(response: BaseResponse<Any>) {
    this.emit(response.data)
}
