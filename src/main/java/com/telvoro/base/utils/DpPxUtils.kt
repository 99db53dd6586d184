/*
 * Converts dp to px by screen density, rounding half up: 3 dp at density 1.5 is 4.5 and becomes 5.
 */
package com.telvoro.base.utils

import android.content.Context

/**
 * dp 与 px 转换
 */
object DpPxUtils {

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
