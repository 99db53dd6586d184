/*
 * Collects a visitor id by saving it, then fetching a login flow and passing its results to
 * MainActivityLoginUserCollector.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.config.LoginConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class MainActivityLoginVisitorCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        SPStaticUtils.put("visitor_Id", value)
        // async with an immediate await just suspends until login returns its flow; nothing runs
        // alongside it.
        val beanFlow = scope.async {
            activity.repository.login(LoginConfig.loginRequestBody())
        }.await()
        beanFlow.collect(MainActivityLoginUserCollector(activity))
    }
}
