/*
 * Handles the level 4 finger marker on the home screen. An accepted tap reports "Level4" through
 * logUpload and opens the level 4 card list, the same as Level4ClickListener. A tap within
 * interval ms of any accepted home tap is dropped.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click throttle shared through a LongRef, so every listener holding the same ref counts toward
 * one interval window.
 */
class MainActivityLevel4FingerClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Ignore clicks that arrive within the interval of the previous one
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.logUpload("Level4")
            CardListActivity.startAct(activity, 4)
            // Stamped only on an accepted click, so rejected taps never extend the window.
            lastClickTimeMs.element = currentTimeMs
        }
    }
}
