package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户产品的学习积分
 * @receiver FlowCollector<Int>
 * @param response BaseResponse<Int>
 */
suspend fun FlowCollector<Int>.emitUserProductScore(response: BaseResponse<Int>) {
    // The score goes out as response.data, with no range check.
    emit(response.data)
}
