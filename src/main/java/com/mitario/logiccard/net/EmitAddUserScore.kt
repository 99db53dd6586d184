/*
 * Forwards a BaseResponse's UserScoreBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.UserScoreBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 增加用户积分
 */
suspend fun emitAddUserScore(
    collector: FlowCollector<UserScoreBean>,
    response: BaseResponse<UserScoreBean>
) {
    // Suspends until the collector has taken the value.
    collector.emit(response.data)
}
