/*
 * On each tap, subtracts the time held in lastClickTimeMs from System.currentTimeMillis. Only when
 * the gap exceeds interval does it call setAnswerBgAudio and record the tap's time, so with
 * interval 500, taps at 0, 300 and 600 ms fire at 0 and 600.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click handler that calls setAnswerBgAudio, throttled so repeated taps within interval ms are
 * dropped.
 */
class AboutAnswerSoundSwitchClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Only accepted clicks move the timestamp, so holding a stream of taps cannot postpone the
        // next action.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setAnswerBgAudio()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
