/*
 * Accepts a tap when it comes more than interval ms after the time in lastClickTimeMs. An accepted
 * tap calls setTipSoundSwitch on the AboutActivity and stores the tap's time in that reference.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Same throttled tip-sound toggle as its sibling; both must share one LongRef to debounce across
 * views.
 */
class AboutSoundViewClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Strictly greater comparison: a click exactly interval ms after the last accepted one is
        // ignored.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setTipSoundSwitch()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
