/*
 * When more than interval ms have passed since lastClickTimeMs, calls studyReport with 3 and the
 * level3 view. It then sets level2, level1 and level4 back to their fixed label texts and stores
 * the current time; the reset order does not matter, since each reset touches a different view.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Selects report level 3 and restores the plain labels of levels 1, 2 and 4.
 */
class AboutStudyReportLevel3Click(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            // Index 3 pairs with level3; resetting level3 here would overwrite what studyReport
            // just wrote.
            activity.studyReport(3, activity.mBinding.includeStudyReportView.level3)
            activity.mBinding.includeStudyReportView.level2.text = "Level 2"
            activity.mBinding.includeStudyReportView.level1.text = "Level 1"
            activity.mBinding.includeStudyReportView.level4.text = "Level 4"
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
