/*
 * Calls setBgSoundSwitch on AboutActivity for a tap whose time exceeds the stored lastClickTimeMs
 * by more than interval, then stores that time. Because the stored value is shared by reference,
 * an accepted tap on any listener holding it blocks the others as well.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Same throttled background-sound toggle; sharing the LongRef with its sibling keeps both views
 * from firing together.
 */
class AboutMusicControlSwitchClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // With interval 0, any click at least one millisecond after the last accepted click
        // passes.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setBgSoundSwitch()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
