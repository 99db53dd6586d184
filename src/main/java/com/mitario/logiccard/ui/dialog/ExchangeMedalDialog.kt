/*
 * Shows a centered dialog for exchanging points for a medal, with the point count and a medal
 * image loaded from medalUrl. initView wires both buttons to one callback and returns the dialog
 * so that show can be chained. show sizes the window from the app screen width after it is
 * displayed.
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
import com.telvoro.base.ktx.coilLoad
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogExchangeMedalBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class ExchangeMedalDialog constructor(context: AppCompatActivity): Dialog(context, R.style.DialogStyles) {

    val ui: DialogExchangeMedalBinding by DialogViewBinding(DialogExchangeMedalBinding::class.java, context.lifecycle)

    fun initView(exchangePoints: Int, medalUrl: String?, click: (Boolean, Dialog) -> Unit): ExchangeMedalDialog {
        ui.tvGold.text = exchangePoints.toString()
        ui.ivMedal.coilLoad(medalUrl)
        // The callback gets false for cancel and true for confirm, plus the dialog. Neither button
        // dismisses the dialog, so the callback must.
        ui.tvCancel.onSingleClick {
            click.invoke(false, this@ExchangeMedalDialog)
        }
        ui.tvConfirm.onSingleClick {
            click.invoke(true, this@ExchangeMedalDialog)
        }
        return this
    }

    /**
     * Back presses and outside touches close the dialog without calling the initView callback.
     */
    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        super.show()
        window?.let {
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            it.updateAttributes {
                gravity = Gravity.CENTER
                // For example, a 2000 px screen gives a width of 900 px, with a height of 702 px
                // on a tablet and 630 px otherwise.
                width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
                height = (width * 0.78).toInt().takeIf {
                    DeviceUtils.isTablet()
                } ?: (width * 0.70).toInt()
                horizontalMargin = 0F
                verticalMargin = 0F
            }
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
