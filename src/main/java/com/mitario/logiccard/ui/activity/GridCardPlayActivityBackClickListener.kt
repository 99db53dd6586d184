/*
 * Debounces the back button: the back dispatch runs only when more than interval milliseconds have
 * passed since the last accepted click.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class GridCardPlayActivityBackClickListener(private val lastClickTimeMs: Ref.LongRef, private val interval: Int, private val activity: GridCardPlayActivity) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val currentClickTimeMs = System.currentTimeMillis()
        // With interval 500 and a last accepted click at 1000, a click at 1400 is ignored and
        // leaves the stored time at 1000.
        if (currentClickTimeMs - lastClickTimeMs.element > interval) {
            activity.onBackPressedDispatcher.onBackPressed()
            lastClickTimeMs.element = currentClickTimeMs//更新上一次点击的时间
        }
    }
}
