/*
 * Opens the level 4 card list from the home level button after reporting "Level4".
 * MainActivityLevel4FingerClick does the same for the finger marker and uses the same click time.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class Level4ClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click is accepted only when more than interval ms have passed since the last stored
        // click.
        if (nowTime - lastClickTimeMs.element > interval) {
            activity.logUpload("Level4")
            // Opens level 4 and logs "Level4".
            CardListActivity.startAct(activity, 4)
            lastClickTimeMs.element = nowTime
        }
    }
}
