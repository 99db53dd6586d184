/*
 * Confirms account cancellation by deleting the account in a coroutine on the activity's
 * lifecycleScope, then dismissing the dialog and signing out.
 */
package com.mitario.logiccard.ui.activity

import androidx.lifecycle.lifecycleScope
import com.telvoro.base.ktx.launchIO
import com.mitario.logiccard.ui.dialog.CancelAccountDialog

internal class AboutActivityCancelConfirm(
    private val activity: AboutActivity
) : (CancelAccountDialog) -> Unit {

    override fun invoke(dialog: CancelAccountDialog) {
        activity.lifecycleScope.launchIO {
            activity.repository.deleteAccount().collect {
                // Runs for every value the deletion flow emits, and posts the dismiss and sign-out
                // calls to the UI thread.
                activity.runOnUiThread {
                    dialog.dismiss()
                    activity.signOut(true)
                }
            }
        }
    }

}
