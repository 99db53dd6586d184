/*
 * Unwraps a response carrying a list of question and address batch beans and emits that whole list
 * to the flow as one value.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.ListQuestionAndAddrBatchBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<List<ListQuestionAndAddrBatchBean>>.emitListBindingQuestionAndAddrBatch(response: BaseResponse<List<ListQuestionAndAddrBatchBean>>) {
    emit(response.data)
}
