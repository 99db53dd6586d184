/*
 * An accepted tap, one arriving more than interval ms after the time in lastClickTimeMs, calls
 * studyReport with 4 and the level4 view. It then restores the fixed texts of levels 2, 3 and 1
 * and saves the tap's time.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Selects report level 4 and restores the plain labels of levels 1, 2 and 3.
 */
class AboutStudyReportLevel4Click(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            // Index 4 pairs with level4; the three resets below cover every other level view.
            activity.studyReport(4, activity.mBinding.includeStudyReportView.level4)
            activity.mBinding.includeStudyReportView.level2.text = "Level 2"
            activity.mBinding.includeStudyReportView.level3.text = "Level 3"
            activity.mBinding.includeStudyReportView.level1.text = "Level 1"
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
