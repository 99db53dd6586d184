/*
 * Function object that dismisses whichever CancelAccountDialog it is invoked with.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.ui.dialog.CancelAccountDialog

object DismissCancelAccountDialog : Function1<CancelAccountDialog, Unit> {
    override fun invoke(dialog: CancelAccountDialog) {
        dialog.dismiss()
    }
}
