/*
 * Same throttle as StudyTimeClickListener. An accepted click calls AboutActivity.setUseTime and
 * then writes its time into the LongRef it shares with other listeners.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Throttled trigger for setUseTime. Listeners that share the same LongRef throttle each other.
 */
class StudyTimeViewClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // For example, with the last accepted click at 5000 and interval 300, clicks up to 5300
        // are dropped.
        val currentTimeMillis = System.currentTimeMillis()
        // The action runs only if more than interval milliseconds have passed since the last
        // accepted click.
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            activity.setUseTime()
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
