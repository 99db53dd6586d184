/*
 * Builds the toast's view in code as a centred white TextView at 24 sp on a drawable background.
 */
package com.telvoro.base.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.hjq.toast.config.IToastStyle
import com.telvoro.base.R

/**
 * 黑底白字的 Toast 样式
 */
class BlackToastStyle2 : IToastStyle<TextView> {

    override fun createView(context: Context): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            id = android.R.id.message
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            setBackgroundResource(R.drawable.shape_toast_bg)
            // Padding in dp is turned into px by truncation: at density 2.75, 24 dp becomes 66 px
            // and 12 dp becomes 33 px.
            val h = (24 * density).toInt()
            val v = (12 * density).toInt()
            setPadding(h, v, h, v)
        }
    }
}
