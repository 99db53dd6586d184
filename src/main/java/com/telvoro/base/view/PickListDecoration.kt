/*
 * Adds a fixed gap between RecyclerView items. The dp value is converted to pixels once, at
 * construction; every item then gets that gap as its right offset when horizontal or its top
 * offset when vertical.
 */
package com.telvoro.base.view

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class PickListDecoration(val dpValue: Float = 15f, val orientation: Int): RecyclerView.ItemDecoration() {

    private val itemSpace = SizeUtils.dp2px(dpValue)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Any other orientation value leaves outRect unchanged, so no spacing is added.
        when(orientation) {
            LinearLayout.HORIZONTAL -> {
                outRect.right = itemSpace // 设置右边距为指定像素
            }
            LinearLayout.VERTICAL -> {
                outRect.top = itemSpace // 设置上边距为指定像素
            }
        }
    }
}
