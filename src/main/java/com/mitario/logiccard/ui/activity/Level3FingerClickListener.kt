/*
 * Handles the level 3 finger marker on the home screen. Because the ref is shared, a tap on the
 * level 3 button less than interval ms earlier makes this tap do nothing.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level3FingerClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // The time is updated only on accepted clicks, so ignored taps do not extend the wait.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level3")
            // Same level as Level3ClickListener: logs "Level3" and opens level 3.
            CardListActivity.startAct(activity, 3)
            lastClickTimeMs.element = nowTime
        }
    }
}
