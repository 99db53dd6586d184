/*
 * Debounces clicks on a MainActivity view. An accepted click starts mineClickBlock(activity) in
 * the activity's lifecycle scope and records the time in the shared LongRef, so any listener
 * holding the same ref is throttled too.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvoro.base.ktx.launchIO
import kotlin.jvm.internal.Ref

class MineClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // With the last accepted click at 1000 and interval 500, a click at 1400 is ignored and
        // one at 1600 runs.
        if (nowTime - lastClickTimeMs.element > interval) {
            // The block runs on the IO dispatcher in the activity's lifecycle scope, so it is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launchIO(block = mineClickBlock(activity))
            // The click time is stored right after the launch, not when the block finishes.
            lastClickTimeMs.element = nowTime
        }
    }
}
