/*
 * Opens the usage guide image in ImageLongActivity at most once per interval milliseconds across
 * all listeners that share the LongRef. The host is read from the system property on every
 * accepted click, so a changed value takes effect without recreating the listener.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class UsageGuideClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Debounced the same way as the other listeners before the image page opens.
        if (nowTime - lastClickTimeMs.element > interval) {
            // Opens the long-image viewer on the usage guide's image; its host is the system
            // property logiccard.guideHost (default the operations host).
            ImageLongActivity.skip(
                activity,
                System.getProperty("logiccard.guideHost", "http://app.example:25603/") + "sxlj/yunying/new.jpg"
            )
            lastClickTimeMs.element = nowTime
        }
    }
}
