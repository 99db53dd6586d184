/*
 * Emits the PriceListBean from a response into the flow, one value per call.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.PriceListBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<PriceListBean>.emitPriceList(response: BaseResponse<PriceListBean>) {
    // Response fields other than data are discarded.
    emit(response.data)
}
