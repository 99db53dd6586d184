/*
 * Turns each value emitted by the user info flow into a navigation from MainActivity. The value
 * itself is never read, so every emission opens a page. The target is chosen on the UI thread by
 * channel and login state: AboutActivity, the HGame login page or LoginActivity.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.ext.isLogin
import com.mitario.logiccard.helper.HGamePayHelper
import kotlinx.coroutines.flow.FlowCollector

class MainActivityMineUserInfoCollector<T>(
    private val activity: MainActivity
) : FlowCollector<T> {
    /**
     * A flow that emits twice opens the chosen page twice.
     */
    override suspend fun emit(value: T) {
        // emit may run off the main thread, so navigation is posted to the UI thread.
        activity.runOnUiThread {
            // Branch order matters: Huawei channel goes to About even when not logged in; HGame
            // uses its own login page only for logged-out users.
            when {
                ChannelConfig.isHuawei() -> {
                    AboutActivity.startAct(activity)
                }
                isLogin() -> {
                    AboutActivity.startAct(activity)
                }
                ChannelConfig.isHGame() -> {
                    HGamePayHelper.toLoginPage(activity, 300)
                }
                else -> {
                    LoginActivity.startPage(activity)
                }
            }
        }
    }
}
