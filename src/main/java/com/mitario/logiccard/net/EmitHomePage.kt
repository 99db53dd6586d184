/*
 * Forwards the payload of a home page response into the current flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.HomePageBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 首页
 * @receiver FlowCollector<HomePageBean>
 * @param response BaseResponse<HomePageBean>
 */
suspend fun FlowCollector<HomePageBean>.emitHomePage(response: BaseResponse<HomePageBean>) {
    // Nothing here inspects the response before emitting.
    emit(response.data)
}
