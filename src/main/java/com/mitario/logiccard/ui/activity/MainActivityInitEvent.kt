package com.mitario.logiccard.ui.activity

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope

/**
 * “我的”按钮：按用户信息打开账号页或登录页
 */
fun mineClickBlock(activity: MainActivity): suspend CoroutineScope.() -> Unit = {
    activity.observeUserInfo()
}

/**
 * 上次旅程对话框的确认：继续上次记录，没有记录时提示
 */
fun lastRecordConfirmCallback(activity: MainActivity): (Dialog) -> Unit = MainActivityLastRecordConfirm(activity)
