/*
 * Emits the UserInfo carried in a BaseResponse to the collecting flow.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.telvoro.base.bean.UserInfo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UserInfo>.emitUpdateUserInfo(response: BaseResponse<UserInfo>) {
    this.emit(response.data)
}
