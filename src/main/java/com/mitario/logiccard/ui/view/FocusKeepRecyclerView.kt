/*
 * Overrides focusSearch only. The normal search result is accepted when this list is one of its
 * ancestors. Otherwise, including a null result or the list itself, the currently focused view is
 * returned, so focus stays where it is.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *  保持焦点的列表：方向键搜不到列表里的下一个 item 时焦点留在当前 item，
 *  只有代码 requestFocus 别的控件时焦点才离开列表
 */
class FocusKeepRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    override fun focusSearch(focused: View, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        var parent = next?.parent
        while (parent != null) {
            if (parent === this) return next
            parent = parent.parent
        }
        return focused
    }
}
