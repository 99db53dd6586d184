/*
 * Performs no action of its own. An accepted click only writes the current time into the shared
 * LongRef, which starts a new interval-long quiet period for every listener holding that ref.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Only records the accepted click time, which still blocks other listeners that share this
 * LongRef.
 */
class ThrottledSaveClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks closer together than interval milliseconds leave the timestamp unchanged.
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
