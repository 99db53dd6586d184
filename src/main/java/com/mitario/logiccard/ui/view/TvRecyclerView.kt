/*
 * Adjusts remote-control focus at the list's edges. focusSearch records the direction, and when
 * the normal result lies outside the list it substitutes the configured view or keeps focus on the
 * current item. requestChildFocus then uses the recorded direction to scroll further after a
 * downward move, and clears it. The fields are read on each call, so the setters take effect on
 * the next key press.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 *  电视遥控器用的列表：焦点到了列表边缘时，按设置交给指定的控件或留在列表内
 */
class TvRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    // 焦点能否从列表上、下边缘移出去
    private var canFocusOutVertical = true

    // 焦点从左、右边缘移出时去的控件
    private var focusViewHorizontal: View? = null

    // 焦点从上边缘移出时去的控件（设置后不受 canFocusOutVertical 限制）
    private var focusViewVertical: View? = null

    // 焦点向下移动时，新的 item 底部与列表底边至少留出的距离（px）
    private var downFocus = 0

    /**
     * Holds the direction of the latest focusSearch. requestChildFocus resets it to 0, so the
     * extra scroll follows only a focus change that a downward search produced.
     */
    private var lastDirection = 0

    fun setCanFocusOutVertical(canFocusOutVertical: Boolean) {
        this.canFocusOutVertical = canFocusOutVertical
    }

    fun setFocusViewHorizontal(view: View?) {
        focusViewHorizontal = view
    }

    fun setFocusViewVertical(view: View?) {
        focusViewVertical = view
    }

    fun setDownFocus(downFocus: Int) {
        this.downFocus = downFocus
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        lastDirection = direction
        val next = super.focusSearch(focused, direction)
        if (next != null && isInList(next)) {
            return next
        }
        // 下一个焦点不在列表里：焦点要移出列表了
        return when (direction) {
            // Only the up direction has a fixed target. Down has none, so with canFocusOutVertical
            // false, focus stays on the current item.
            View.FOCUS_UP -> focusViewVertical ?: if (canFocusOutVertical) next else focused
            View.FOCUS_DOWN -> if (canFocusOutVertical) next else focused
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> focusViewHorizontal ?: next
            else -> next
        }
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (child != null && lastDirection == View.FOCUS_DOWN && downFocus > 0) {
            // 向下移动后把 item 底部再往上带 downFocus，让下一行露出来
            val lack = child.bottom + downFocus - (height - paddingBottom)
            if (lack > 0) smoothScrollBy(0, lack)
        }
        lastDirection = 0
    }

    private fun isInList(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === this) return true
            parent = parent.parent
        }
        return false
    }
}
