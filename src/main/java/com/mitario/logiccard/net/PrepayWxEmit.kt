/*
 * Sends the WXPayResp data from a response to the flow's collector, dropping the wrapper.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.WXPayResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<WXPayResp>.emitPrepayWx(response: BaseResponse<WXPayResp>) {
    emit(response.data)
}
