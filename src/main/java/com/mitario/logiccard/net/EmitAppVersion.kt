/*
 * Forwards a BaseResponse's GetAppUpdateVersionBean data into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.GetAppUpdateVersionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 获取版本号
 */
suspend fun emitAppVersion(
    collector: FlowCollector<GetAppUpdateVersionBean>,
    response: BaseResponse<GetAppUpdateVersionBean>
) {
    // Suspends until the downstream collector has taken the value.
    collector.emit(response.data)
}
