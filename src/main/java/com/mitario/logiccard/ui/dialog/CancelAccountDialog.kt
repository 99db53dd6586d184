/*
 * Shows a centered confirmation dialog for cancelling the account, with views reached through a
 * view-binding delegate created with the activity's lifecycle. Callers chain initView, addConfirm
 * and addCancel, each of which returns the dialog, and then call show. show displays the dialog
 * and then sizes its window from the app screen width. Text sizes and the height ratio differ
 * between tablets and other devices.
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
import com.mitario.logiccard.databinding.DialogCancelAccountBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

/**
 * 注销确认弹窗
 */
class CancelAccountDialog constructor(context: AppCompatActivity): Dialog(context, R.style.DialogStyles) {

    val ui: DialogCancelAccountBinding by DialogViewBinding(DialogCancelAccountBinding::class.java, context.lifecycle)

    fun initView(): CancelAccountDialog {
        // Sizes are in sp, the default unit of setTextSize(float), and tablets get smaller text
        // than other devices.
        ui.tvTitle.setTextSize(if(DeviceUtils.isTablet()) 50f else 55f)
        ui.tvDescription.setTextSize(if(DeviceUtils.isTablet()) 30f else 35f)
        ui.tvContent.setTextSize(if(DeviceUtils.isTablet()) 26f else 32f)
        ui.tvTip.setTextSize(if(DeviceUtils.isTablet()) 30f else 32f)
        return this
    }

    /**
     * The handler runs with the dialog as receiver, so it can call dismiss() directly, because the
     * button does not close the dialog itself.
     */
    fun addConfirm(click: CancelAccountDialog.() -> Unit): CancelAccountDialog {
        ui.tvConfirm.setTextSize(if(DeviceUtils.isTablet()) 30f else 35f)
        ui.tvConfirm.onSingleClick {
            click.invoke(this@CancelAccountDialog)
        }
        return this
    }

    fun addCancel(click: CancelAccountDialog.() -> Unit): CancelAccountDialog {
        ui.tvCancel.setTextSize(if(DeviceUtils.isTablet()) 30f else 35f)
        ui.tvCancel.onSingleClick {
            click.invoke(this@CancelAccountDialog)
        }
        return this
    }

    /**
     * Every show goes through the cancelable path, so the back key and outside touches close the
     * dialog without running either handler.
     */
    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        // The window attributes are applied only after super.show().
        super.show()
        window?.let {
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            it.updateAttributes {
                gravity = Gravity.CENTER
                // For example, a 2000 px screen gives a width of 960 px and a height of 748 px on
                // a tablet. On other devices takeIf yields null, so the elvis branch gives 691 px.
                width = (ScreenUtils.getAppScreenWidth() * 0.48).toInt()
                height = (width * 0.78).toInt().takeIf {
                    DeviceUtils.isTablet()
                } ?: (width * 0.72).toInt()
                horizontalMargin = 0F
                verticalMargin = 0F
            }
            // The window draws no background of its own behind the layout.
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
