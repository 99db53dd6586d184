/*
 * Registered through AutoService as the AutoServiceInterface provider, it routes the about action
 * by channel. Huawei opens AboutActivity, HGame opens the vendor login page, and every other
 * channel opens LoginActivity.
 */
package com.mitario.logiccard

import android.app.Activity
import android.content.Context
import com.google.auto.service.AutoService
import com.telvoro.base.AutoServiceInterface
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.helper.HGamePayHelper
import com.mitario.logiccard.ui.activity.AboutActivity
import com.mitario.logiccard.ui.activity.LoginActivity

@AutoService(AutoServiceInterface::class)
class AutoServiceImpl:AutoServiceInterface{
    override fun toAboutAct(context: Context) {
        if (ChannelConfig.isHuawei()) {
            AboutActivity.startAct(context,2)
        } else
            if (ChannelConfig.isHGame()) {
                // The context must be an Activity here; any other context throws
                // ClassCastException.
                HGamePayHelper.toLoginPage(context as Activity,300)
            } else {
            LoginActivity.startPage(context,2)
        }

    }
}
