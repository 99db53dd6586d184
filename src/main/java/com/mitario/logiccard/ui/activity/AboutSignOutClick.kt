/*
 * Calls signOut on the AboutActivity when System.currentTimeMillis minus lastClickTimeMs is
 * greater than interval, then records that time. For example, with interval 400 and a last
 * accepted tap at 100, the next tap is accepted from 501 onward.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Click handler that calls signOut at most once per interval; the shared LongRef lets several
 * listeners throttle against one timestamp.
 */
class AboutSignOutClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Strictly greater, so a click exactly interval ms later is still dropped; 500 after 100
        // with interval 400 is ignored.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            activity.signOut()
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
