/*
 * Pushes the animation detail and play info payload of a response into the collecting flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.VideoInfoAndPlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 动画详情 数据
 * @receiver FlowCollector<VideoInfoAndPlayInfoBean>
 * @param response BaseResponse<VideoInfoAndPlayInfoBean>
 */
suspend fun FlowCollector<VideoInfoAndPlayInfoBean>.emitVideoInfoAndPlayInfo(response: BaseResponse<VideoInfoAndPlayInfoBean>) {
    // It needs the flow's own coroutine context and may suspend.
    emit(response.data)

}
