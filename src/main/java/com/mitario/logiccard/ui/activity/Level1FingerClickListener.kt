/*
 * Handles the level 1 finger marker, which is also the view given focus when the home screen
 * builds its character view. An accepted tap reports "Level1" and opens the level 1 card list.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level1FingerClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Debounced against the shared ref, so rapid taps open one card list only.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level1")
            // Same target as Level1ClickListener: logs "Level1" and opens level 1.
            CardListActivity.startAct(activity, 1)
            lastClickTimeMs.element = nowTime
        }
    }
}
