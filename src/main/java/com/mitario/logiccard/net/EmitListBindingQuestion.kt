package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.CourseAnswerBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 绑定字卡列表 配单元列表 配课程试题
 * @receiver FlowCollector<CourseAnswerBean>
 * @param response BaseResponse<CourseAnswerBean>
 */
suspend fun FlowCollector<CourseAnswerBean>.emitListBindingQuestion(response: BaseResponse<CourseAnswerBean>) {
    // Only response.data reaches the collector, and nothing else in the response is checked here.
    emit(response.data)
}
