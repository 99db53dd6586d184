/*
 * Calls setTipSoundSwitch on the AboutActivity only if more than interval ms separate this tap
 * from the one stored in lastClickTimeMs. Only then does it overwrite that stored time, so dropped
 * taps leave the window where it was.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click handler that toggles tip sound, dropping clicks that come within interval ms of the last
 * accepted one.
 */
class AboutSoundControlSwitchClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // A backwards wall-clock jump makes the difference negative, blocking clicks until time
        // passes the stored value.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setTipSoundSwitch()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
