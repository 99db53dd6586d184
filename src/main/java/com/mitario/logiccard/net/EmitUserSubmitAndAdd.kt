/*
 * Unwraps a UserSubmitAndAddBean from its BaseResponse and emits it, suspending until it is
 * collected.
 */
package com.mitario.logiccard.net

import com.telvoro.base.bean.BaseResponse
import com.mitario.logiccard.bean.UserSubmitAndAddBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UserSubmitAndAddBean>.emitUserSubmitAndAdd(response: BaseResponse<UserSubmitAndAddBean>) {
    this.emit(response.data)
}
