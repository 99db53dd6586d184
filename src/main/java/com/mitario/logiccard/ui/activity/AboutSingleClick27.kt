package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Opens StudyReportActivity from the study plan line, throttled so a double tap does not start two
 * copies of the screen.
 */
class AboutSingleClick27(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            StudyReportActivity.startAct(activity)
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
