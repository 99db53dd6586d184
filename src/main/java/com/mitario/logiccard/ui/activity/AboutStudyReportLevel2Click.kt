/*
 * Throttled against lastClickTimeMs like the other About listeners. An accepted tap passes 2 and
 * the level2 view to studyReport, rewrites levels 1, 3 and 4 to their fixed texts, and only then
 * stores the tap's time.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Selects report level 2 and restores the plain labels of levels 1, 3 and 4.
 */
class AboutStudyReportLevel2Click(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            // The level number passed must match the view passed, and the resets below must
            // exclude that same view.
            activity.studyReport(2, activity.mBinding.includeStudyReportView.level2)
            activity.mBinding.includeStudyReportView.level1.text = "Level 1"
            activity.mBinding.includeStudyReportView.level3.text = "Level 3"
            activity.mBinding.includeStudyReportView.level4.text = "Level 4"
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
