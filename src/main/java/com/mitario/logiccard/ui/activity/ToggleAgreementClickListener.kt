/*
 * Flips the agreement checkbox on click, ignoring taps within interval milliseconds of the last
 * flip.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

class ToggleAgreementClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            // SilentSignInClickListener reads this isChecked state before it allows sign-in.
            activity.mBinding.includeMeView.checkBox.isChecked = !activity.mBinding.includeMeView.checkBox.isChecked
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
