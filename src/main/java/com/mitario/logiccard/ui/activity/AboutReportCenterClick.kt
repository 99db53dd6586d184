/*
 * Starts ReportCenterActivity from the AboutActivity with an explicit Intent when the current time
 * is more than interval ms past lastClickTimeMs. It then saves the current time, so taps within
 * the next interval are ignored.
 */
package com.mitario.logiccard.ui.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Opens ReportCenterActivity, throttled so a double tap does not start two copies of the screen.
 */
class AboutReportCenterClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.startActivity(Intent(activity, ReportCenterActivity::class.java))
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
