/*
 * Opens a CancelAccountDialog when a tap falls more than interval ms after the last accepted one
 * stored in lastClickTimeMs. The dialog is built, given its confirm and cancel handlers, and then
 * shown.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.mitario.logiccard.ui.dialog.CancelAccountDialog
import kotlin.jvm.internal.Ref

/**
 * Shows the account cancellation dialog, throttled so rapid taps do not open several stacked
 * dialogs.
 */
class AboutCancelAccountClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            // Confirm deletes the account through AboutActivityCancelConfirm; cancel uses the
            // shared DismissCancelAccountDialog.
            CancelAccountDialog(activity)
                .initView()
                .addConfirm(AboutActivityCancelConfirm(activity))
                .addCancel(DismissCancelAccountDialog)
                .show()
            // Recorded only after show returns, so an exception while building the dialog leaves
            // the timestamp unchanged and the next tap can try again.
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
