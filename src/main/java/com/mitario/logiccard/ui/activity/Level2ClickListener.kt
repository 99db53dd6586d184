/*
 * Opens the level 2 card list from the home level button and reports "Level2" through logUpload
 * first. The click time is shared with every other home button, so a tap here also blocks them.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level2ClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click is accepted only when more than interval ms have passed since the stored time.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level2")
            // Opens level 2 and records the click as "Level2".
            CardListActivity.startAct(activity, 2)
            lastClickTimeMs.element = nowTime
        }
    }
}
