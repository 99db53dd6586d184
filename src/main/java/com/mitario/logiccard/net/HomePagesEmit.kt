/*
 * Extension on a flow collector that unwraps a response and passes its home page list downstream
 * to collectors.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.HomePageBeans
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<List<HomePageBeans>>.emitHomePages(response: BaseResponse<List<HomePageBeans>>) {
    emit(response.data)
}
