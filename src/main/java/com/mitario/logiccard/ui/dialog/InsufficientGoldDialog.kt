/*
 * Shows a centered two-button prompt whose cancel and confirm buttons both hand control back to
 * the caller. initView takes one callback that receives false for cancel or true for confirm, plus
 * the dialog itself, so the caller decides whether to dismiss; it returns the dialog so show can
 * be chained.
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
import com.mitario.logiccard.databinding.DialogInsufficientGoldBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class InsufficientGoldDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    val ui: DialogInsufficientGoldBinding by DialogViewBinding(
        DialogInsufficientGoldBinding::class.java,
        context.lifecycle
    )

    fun initView(click: (Boolean, Dialog) -> Unit): InsufficientGoldDialog {
        ui.tvCancel.run {
            textSize = if (DeviceUtils.isTablet()) 30f else 35f
            onSingleClick {
                // Neither button dismisses the dialog here; closing is left to the callback
                // through the dialog it receives.
                click(false, this@InsufficientGoldDialog)
            }
        }

        ui.tvConfirm.run {
            textSize = if (DeviceUtils.isTablet()) 30f else 35f
            onSingleClick {
                click(true, this@InsufficientGoldDialog)
            }
        }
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
                // For a 2000 px app screen width this gives width 900 and height 702 on a tablet,
                // or 630 otherwise, since phones use 0.70 here rather than the 0.68 of the other
                // two dialogs.
                width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
                if (DeviceUtils.isTablet()) {
                    height = (width * 0.78).toInt()
                } else {
                    height = (width * 0.70).toInt()
                }
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
            }
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
