/*
 * Debounced handler for the VIP entry on MainActivity. Unlike MainActivityMineUserInfoCollector,
 * it checks login before any channel, so a logged-in user on every channel reaches
 * PurchaseVipActivity and only logged-out users are routed by channel. The time is recorded after
 * whichever page was started.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.ext.isLogin
import com.mitario.logiccard.helper.HGamePayHelper
import kotlin.jvm.internal.Ref

class VipClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTimeMs.element > interval) {
            // Logged-in users go straight to purchase. Otherwise the login route depends on the
            // channel, and the Huawei check is made before HGame.
            if (isLogin()) {
                PurchaseVipActivity.startAct(activity)
            } else if (ChannelConfig.isHuawei()) {
                // On Huawei, a user who is not logged in is sent to AboutActivity with mode 4
                // instead of the login page.
                AboutActivity.startAct(
                    activity,
                    4
                )
            } else if (ChannelConfig.isHGame()) {
                // 300 is the request value passed to the HGame login page.
                HGamePayHelper.toLoginPage(activity, 300)
            } else {
                // Passes 4 to LoginActivity, the same value the first channel branch gives to
                // AboutActivity.
                LoginActivity.startPage(activity, 4)
            }
            lastClickTimeMs.element = nowTime
        }
    }
}
