/*
 * Forwards a BaseResponse's CardUserBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.CardUserBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库
 */
suspend fun emitCardUserData(collector: FlowCollector<CardUserBean>,
                             response: BaseResponse<CardUserBean>) {
    // Suspends until the collector has taken the value.
    collector.emit(response.data)
}
