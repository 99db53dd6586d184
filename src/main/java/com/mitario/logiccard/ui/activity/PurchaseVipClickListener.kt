/*
 * Opens the purchase screen on click, ignoring taps within interval milliseconds of the last-click
 * time held in lastClickTimeMs.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class PurchaseVipClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            PurchaseVipActivity.startAct(activity)
            // The time is stamped only when the screen opens, so dropped taps don't push the
            // window forward.
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
