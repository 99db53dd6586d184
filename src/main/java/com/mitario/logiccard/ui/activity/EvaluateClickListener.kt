/*
 * Opens the capability assessment from the home screen. It is throttled by the click time that
 * MainActivity shares across all its buttons, so a tap here also holds off every other home button
 * for interval milliseconds.
 */
package com.mitario.logiccard.ui.activity

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Ref

class EvaluateClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // A click is accepted only when more than interval ms have passed since the last accepted
        // one.
        if (nowTime - lastClickTimeMs.element > interval) {
            // Starts the assessment screen with a plain intent that carries no extras.
            activity.startActivity(Intent(activity, CapabilityAssessmentActivity::class.java))
            lastClickTimeMs.element = nowTime
        }
    }
}
