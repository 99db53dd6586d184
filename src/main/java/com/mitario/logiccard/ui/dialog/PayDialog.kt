/*
 * Builds a centered payment dialog whose content comes from a view binding. Callers chain the
 * setters, each returning the same dialog, to fill the title, app name and info text, render a QR
 * code, and attach pay and dismiss callbacks, then call show. Showing always makes it cancelable
 * and sizes the window only after super.show.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.utils.BarCodeUtils
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogPayBinding
import com.mitario.logiccard.ext.updateAttributes

class PayDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    /**
     * Binding delegate created from the activity's lifecycle; every builder method reaches its
     * views through it.
     */
    val ui: DialogPayBinding by DialogViewBinding(DialogPayBinding::class.java, context.lifecycle)

    fun createQrCode(codeUrl: String?, onPay: PayDialog.() -> Unit): PayDialog {
        // Encodes codeUrl into a 400 by 400 bitmap; coilLoad puts it into ivCode with a lambda
        // that runs onPay against this dialog, so onPay's timing follows coilLoad's callback.
        val bitmap=BarCodeUtils.Create2DCode(codeUrl, 400, 400)
        ui.ivCode.coilLoad(bitmap){ onPay.invoke(this) }
        return this
    }

    fun addPay(click: PayDialog.() -> Unit): PayDialog {
        ui.pay.setOnClickListener {
            click.invoke(this)
        }
        return this
    }

    fun addDismiss(onDismiss: PayDialog.() -> Unit): PayDialog {
        setOnDismissListener { onDismiss.invoke(this) }
        return this
    }


    fun setInfo(info: String): PayDialog {
        ui.tvInfo.setText(info)
        return this
    }

    fun setAppName(appName: String): PayDialog {
        ui.tvAppName.setText(appName)
        return this
    }

    fun setTitle(title: String): PayDialog {
        ui.tvTitle.setText(title)
        return this
    }

    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        super.show()
        val window = window ?: return
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        window.updateAttributes {
            gravity = Gravity.CENTER
            // Width is 45% of the app screen width and height is 78% of that width, e.g. a 2000 px
            // screen gives 900 by 702.
            width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
            height = (width * 0.78).toInt()
            horizontalMargin = 0f
            verticalMargin = 0f
        }
        window.decorView.background = ColorDrawable(Color.TRANSPARENT)
    }
}
