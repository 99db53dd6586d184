/*
 * Hands the user's latest rights payload from a response down to this flow's collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.PowerEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取用户最后的权益
 * @receiver FlowCollector<PowerEntity>
 * @param response BaseResponse<PowerEntity>
 */
suspend fun FlowCollector<PowerEntity>.emitUserLastRights(response: BaseResponse<PowerEntity>) {
    // The data is emitted as is, without checks.
    emit(response.data)
}
