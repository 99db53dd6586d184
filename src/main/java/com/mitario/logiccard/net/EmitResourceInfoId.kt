/*
 * Emits the ResourceInfoIdBean list from a BaseResponse and suspends until the downstream
 * collector has taken it.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.ResourceInfoIdBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<ResourceInfoIdBean>>.emitResourceInfoId(response: BaseResponse<List<ResourceInfoIdBean>>) {
    this.emit(response.data)
}
