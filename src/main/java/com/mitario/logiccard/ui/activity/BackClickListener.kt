/*
 * Sends a click to the activity's back dispatcher unless it arrives within interval milliseconds
 * of the last accepted click.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class BackClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The check is strict: with an interval of 500, a tap exactly 500 ms after the last one is
        // dropped.
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            activity.onBackPressedDispatcher.onBackPressed()
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
