/*
 * For a tap more than interval ms after lastClickTimeMs, asks the AboutActivity to show the study
 * report for level 1 on the level1 view of the included report layout. It then writes the fixed
 * texts back onto level2, level3 and level4 and records the tap's time.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Selects report level 1; the other three labels are reset so only the chosen one keeps
 * studyReport's text.
 */
class AboutStudyReportLevel1Click(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            // studyReport runs before the resets, and the resets skip level1, so its label is left
            // as studyReport set it.
            activity.studyReport(1, activity.mBinding.includeStudyReportView.level1)
            activity.mBinding.includeStudyReportView.level2.text = "Level 2"
            activity.mBinding.includeStudyReportView.level3.text = "Level 3"
            activity.mBinding.includeStudyReportView.level4.text = "Level 4"
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
