/*
 * Toggles the window's fullscreen flag, which hides the status bar while set and shows it again
 * once cleared.
 */
package com.telvoro.base.utils

import android.app.Activity
import android.view.WindowManager

/**
 * 状态栏工具
 */
object BarUtils {

    /**
     * 显示或隐藏状态栏
     */
    fun setStatusBarVisibility(activity: Activity, isVisible: Boolean) {
        if (isVisible) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
