/*
 * Passes the medal list payload from a response to whatever collects this flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.MedalWallBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 勋章列表
 * @receiver FlowCollector<MedalWallBean>
 * @param response BaseResponse<MedalWallBean>
 */
suspend fun FlowCollector<MedalWallBean>.emitMedalList(response: BaseResponse<MedalWallBean>) {
    // Call this only from the flow's own coroutine context, as emit requires.
    emit(response.data)
}
