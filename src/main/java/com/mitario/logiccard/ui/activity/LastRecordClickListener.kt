/*
 * Opens the last-record dialog from the home screen; its confirm action comes from
 * lastRecordConfirmCallback, which reopens the stored lesson. The shared click time keeps a double
 * tap from stacking two dialogs.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.mitario.logiccard.ui.dialog.LastRecordDialog
import kotlin.jvm.internal.Ref

class LastRecordClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTimeMs.element > interval) {
            // The callback from lastRecordConfirmCallback is attached before show(), so it is in
            // place when the dialog appears.
            LastRecordDialog(activity).initView(lastRecordConfirmCallback(activity)).show()
            lastClickTimeMs.element = nowTime
        }
    }
}
