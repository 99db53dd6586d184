/*
 * Debounces the help button: the help dialog opens only when more than interval milliseconds have
 * passed since the last accepted click.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class GridCardPlayActivityHelpClickListener(private val lastClickTimeMs: Ref.LongRef, private val interval: Int, private val activity: GridCardPlayActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val currentClickTimeMs = System.currentTimeMillis()
        // A rejected click leaves the stored time unchanged, so only accepted clicks restart the
        // wait.
        if (currentClickTimeMs - lastClickTimeMs.element > interval) {
            activity.showHelpDialog()
            lastClickTimeMs.element = currentClickTimeMs//更新上一次点击的时间

        }
    }
}
