/*
 * Unwraps a BaseResponse holding lyric beans and emits that list to the flow collector.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.telvoro.base.bean.LyricBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<LyricBean>>.emitResourceInfoAndPlayInfo(response: BaseResponse<List<LyricBean>>) {
    this.emit(response.data)
}
