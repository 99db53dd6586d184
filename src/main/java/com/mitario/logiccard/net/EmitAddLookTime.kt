/*
 * Forwards the untyped data of a BaseResponse into a flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * @description 内部管理仓库 - 统计观看时间
 */
suspend fun emitAddLookTime(collector: FlowCollector<Any?>, response: BaseResponse<Any?>) {
    // The value is emitted unchanged, null included.
    collector.emit(response.data)
}
