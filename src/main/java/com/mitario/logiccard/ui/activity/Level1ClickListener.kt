/*
 * Opens the level 1 card list from the home level button. It first reports the tap through
 * MainActivity.logUpload, which sends logs on only one channel. Throttling uses the click time
 * shared by all home buttons.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level1ClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click is ignored unless more than interval ms have passed since the last accepted
        // click on the shared ref.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level1")
            // Opens the card list for level 1 after logging the click.
            CardListActivity.startAct(activity, 1)
            lastClickTimeMs.element = nowTime
        }
    }
}
