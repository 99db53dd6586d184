/*
 * Gates paid content on login and a stored isVip flag. Each isVip overload returns true only for a
 * logged-in user whose item is not chargingType 3 or who holds the flag. Otherwise it opens the
 * purchase page or a channel-specific entry page and returns false.
 */
package com.mitario.logiccard.ext

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.helper.HGamePayHelper
import com.mitario.logiccard.ui.activity.AboutActivity
import com.mitario.logiccard.ui.activity.LoginActivity
import com.mitario.logiccard.ui.activity.PurchaseVipActivity

fun Context.isVip(chargingType: Int): Boolean {
    return if (isLogin()) {
        if (!SPStaticUtils.getBoolean("isVip") && chargingType == 3) {
            PurchaseVipActivity.startAct(this)
            false
        } else {
            true
        }
    } else {
        if (ChannelConfig.isHuawei()) {
            AboutActivity.startAct(this)
        } else if (ChannelConfig.isHGame()) {
            // This requires the Context to be an Activity; otherwise the cast throws
            // ClassCastException.
            HGamePayHelper.toLoginPage(this as Activity, 300)
        } else {
            LoginActivity.startPage(this)
        }
        false
    }
}

/**
 * Makes the same decision as the one-argument version, but forwards level and elementValue to the
 * purchase and Huawei about pages.
 */
fun Context.isVip(chargingType: Int,
                  level: Int,
                  elementValue: String?): Boolean {
    return if (isLogin()) {
        if (!SPStaticUtils.getBoolean("isVip") && chargingType == 3) {
            PurchaseVipActivity.startAct(this, level, elementValue)
            false
        } else {
            true
        }
    } else {
        if (ChannelConfig.isHuawei()) {
            AboutActivity.startAct(this, level = level, elementValue = elementValue)
        } else if (ChannelConfig.isHGame()) {
            HGamePayHelper.toLoginPage(this as Activity, 300)
        } else {
            LoginActivity.startPage(this)
        }
        false
    }
}

/**
 * A missing or empty stored member_Id means the user is logged out.
 */
fun isLogin() = !SPStaticUtils.getString("member_Id", "").isNullOrEmpty()
