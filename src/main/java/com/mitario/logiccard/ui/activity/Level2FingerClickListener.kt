/*
 * Handles the level 2 finger marker on the home screen and does the same as the level 2 button.
 * The stored time moves only when a tap is accepted, so ignored taps do not lengthen the wait.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level2FingerClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Debounced through the shared ref, so one fast double tap starts one activity.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level2")
            // Same level as Level2ClickListener: logs "Level2" and opens level 2.
            CardListActivity.startAct(activity, 2)
            lastClickTimeMs.element = nowTime
        }
    }
}
