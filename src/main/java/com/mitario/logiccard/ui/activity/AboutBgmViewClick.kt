/*
 * Each accepted tap calls setBgSoundSwitch on the AboutActivity and writes the current time into
 * lastClickTimeMs. A tap is accepted when its time minus the stored value is above interval; for
 * example, 1200 after 1000 with interval 150 is accepted.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click handler that toggles background sound, ignoring clicks that arrive within interval ms of
 * the last accepted one.
 */
class AboutBgmViewClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // The timestamp updates only on accepted clicks, so rapid repeated taps never extend the
        // blocked window.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.setBgSoundSwitch()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
