/*
 * Emits the LoginBean data of a login response into the flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.telvoro.base.bean.LoginBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将请求返回的 data 发送给收集器
 *
 * response 请求返回的实体对象
 */
public suspend fun FlowCollector<LoginBean>.emitLogin(response: BaseResponse<LoginBean>) {
    // The response wrapper itself is not forwarded.
    emit(response.data)
}
