/*
 * Calls setAnswerBgAudio on the given AboutActivity when a tap comes more than interval ms after
 * the time stored in lastClickTimeMs, then writes the tap's time back into that reference. Other
 * taps do nothing.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Same throttled setAnswerBgAudio call as its sibling, debounced against the LongRef it is given.
 */
class AboutAnswerSoundViewClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // A LongRef starting at zero lets the first click pass, since current time far exceeds any
        // interval.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setAnswerBgAudio()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
