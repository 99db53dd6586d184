/*
 * Confirms the last-record dialog by reading the saved lesson from shared preferences and
 * reopening it in LearningStepsActivity. The level, the highest done stage, the element id and the
 * element name are read together. The name alone decides whether a record exists, and only that
 * case leaves this screen.
 */
package com.mitario.logiccard.ui.activity

import android.app.Dialog
import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.ktx.toasterShow

class MainActivityLastRecordConfirm(
    private val activity: MainActivity
) : Function1<Dialog, kotlin.Unit> {
    override fun invoke(it: Dialog) {
        // Missing prefs fall back to level 1 and stage 0.
        val level = SPStaticUtils.getInt("last_record_level", 1)
        val doneMaxStepStage = SPStaticUtils.getInt("last_record_doneMaxStepStage", 0)
        val elementValue = SPStaticUtils.getString("last_record_elementValue", null)
        val elementName = SPStaticUtils.getString("last_record_elementName", null)
        // The record counts as present only when the element name is non-empty; elementValue may
        // still be null.
        if (elementName.isNullOrEmpty()) {
            toasterShow("您没有上次旅程")
        } else {
            // The dialog stays open when there is no record, so only a successful resume dismisses
            // it.
            it.dismiss()
            LearningStepsActivity.startAct(
                activity,
                level, elementValue, elementName,
                doneMaxStepStage, 3
            )
        }
    }
}
