/*
 * Ignores each emitted value and, per emission, calls LoginConfig.loginOut() then the activity's
 * login().
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.config.LoginConfig

import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val activity: AboutActivity):FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        LoginConfig.loginOut()
        activity.login()
    }

}
