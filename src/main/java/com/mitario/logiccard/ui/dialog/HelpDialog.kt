/*
 * Shows a centered help popup with a description, a play icon and a confirm button that closes it.
 * Callers call initView with the text and a play callback, then show; initView returns the dialog
 * so the calls chain. Views come from a binding delegate tied to the activity lifecycle.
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
import com.mitario.logiccard.databinding.DialogHelpBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class HelpDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {

    val ui: DialogHelpBinding by DialogViewBinding(
        DialogHelpBinding::class.java,
        context.lifecycle
    )


    fun initView(videoDescription: String?, onPlay: () -> Unit): HelpDialog {
        ui.tvDescription.text = videoDescription
       ui.ivPlay.run {
           layoutParams = layoutParams.apply {
               // Icon size is a raw pixel count, 82 on tablets and 102 otherwise, set on both
               // sides so the icon stays square.
               width = if (DeviceUtils.isTablet()) 82 else 102
               height = if (DeviceUtils.isTablet()) 82 else 102
           }
        }
        ui.ivPlay.onSingleClick { onPlay.invoke() }


        ui.tvConfirm.run {
            textSize = if (DeviceUtils.isTablet()) 30f else 35f
            onSingleClick {
                dismiss()
            }
        }
        ui.tvConfirm.requestFocus()
        return this
    }

    override fun show() {
        show(true)
    }


    private fun show(cancelable: Boolean) {
        super.show()
        window?.let { it ->
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            it.updateAttributes {
                gravity = Gravity.CENTER
                // Width is 45% of the app screen width: for 2000 px that gives 900, then height
                // 702 on a tablet (0.78) or 612 otherwise (0.68).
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
