/*
 * Emits the data of a picture book detail response as the next flow value.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.PictureBookInfoBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 绘本详情
 * @receiver FlowCollector<PictureBookInfoBean>
 * @param response BaseResponse<PictureBookInfoBean>
 */
suspend fun FlowCollector<PictureBookInfoBean>.emitPictureBookInfo(response: BaseResponse<PictureBookInfoBean>) {
    // Emit may suspend until downstream collectors take the value.
    emit(response.data)
}
