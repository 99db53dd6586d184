/*
 * Opens the medal wall from the home screen. Unlike the level listeners, it sends no log before
 * navigating. It checks and stamps the same shared click time, so with interval 500 a tap 300 ms
 * after a level tap does nothing.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Same throttle as the level listener; sharing the LongRef means a tap here also blocks other
 * buttons for the interval.
 */
class MainActivityMedalWallClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Ignore clicks that arrive within the interval of the previous one
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            MedallionWallActivity.startAct(activity)
            // Updated after navigation, so a throw from startAct leaves the window open.
            lastClickTimeMs.element = currentTimeMs
        }
    }
}
