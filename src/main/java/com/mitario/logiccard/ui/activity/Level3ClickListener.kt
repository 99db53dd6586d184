/*
 * Opens the level 3 card list from the home level button, reporting "Level3" first. logUpload
 * sends the report on only one channel, but navigation happens on every channel.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level3ClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click is accepted only when more than interval ms have passed since the stored click
        // time.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level3")
            // Opens level 3 and logs "Level3".
            CardListActivity.startAct(activity, 3)
            lastClickTimeMs.element = nowTime
        }
    }
}
