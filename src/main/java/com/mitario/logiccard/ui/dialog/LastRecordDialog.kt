/*
 * Shows a centered confirm/cancel prompt where cancel simply closes the dialog and confirm calls
 * the caller's callback with the dialog. initView sets the button text sizes and handlers and
 * returns the dialog, so it is chained before show, which sizes the window from the app screen
 * width.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogLastRecordBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class LastRecordDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    val ui: DialogLastRecordBinding by DialogViewBinding(
        DialogLastRecordBinding::class.java,
        context.lifecycle
    )

    fun initView(click: (Dialog) -> Unit): LastRecordDialog {
        ui.cancel.run {
            textSize = if (DeviceUtils.isTablet()) 30f else 35f
            onSingleClick {
                dismiss()
            }
        }

        ui.confirm.run {
            textSize = if (DeviceUtils.isTablet()) 30f else 35f
            // Confirm does not dismiss; the callback gets the dialog so it can close it itself.
            onSingleClick { click(this@LastRecordDialog) }
        }
        return this
    }

    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        super.show()
        // show() always passes true, so back and outside taps close the dialog; sizing matches
        // HelpDialog: 45% of screen width, with height 0.78 of width on tablets and 0.68
        // otherwise.
        window?.let { it ->
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            it.updateAttributes {
                gravity = Gravity.CENTER
                width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
                if (DeviceUtils.isTablet()) {
                    height = (width * 0.78).toInt()
                } else {
                    height = (width * 0.68).toInt()
                }
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
            }
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
