/*
 * Builds a centered alert dialog from chained calls. Each add call fills one view of the inflated
 * binding (title, message, confirm or cancel), makes it visible and returns the dialog, so the
 * calls can be chained before show(). Views never added keep their layout visibility. show()
 * always makes the dialog non-cancelable, then sizes the window as a fraction of the screen and
 * pads its transparent decor by 10 dp.
 */
package com.telvoro.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.telvoro.base.BaseApp
import com.telvoro.base.R
import com.telvoro.base.databinding.DialogAlertBinding

/**
 * Button callbacks receive the dialog itself, so a handler can dismiss it; the default handlers do
 * only that.
 */
typealias click = (dialog: Dialog) -> Unit

class YYAlertDialog constructor(activity: FragmentActivity) :
    Dialog(activity, R.style.AlertDialog) {
    val ui: DialogAlertBinding by DialogViewBinding(DialogAlertBinding::class.java, activity.lifecycle)

    fun addTitle(title: CharSequence, textSize: Float = 40f): YYAlertDialog {
        ui.title.run {
            text = title
            // TextView.setTextSize(Float) reads the value as sp, so the default of 40f means 40
            // sp.
            setTextSize(textSize)
            visibility = View.VISIBLE
        }
        return this
    }

    fun addMsg(msg: CharSequence, textSize: Float = 60f): YYAlertDialog {
        ui.msg.run {
            setText(msg)
            setTextSize(textSize)
            visibility = View.VISIBLE
        }
        return this
    }

    fun addConfirm(
        str: CharSequence = "注销",
        textSize: Float = 30f,
        click: click = { it.dismiss() },
    ): YYAlertDialog {
        ui.confirm.run {
            text = str
            setTextSize(textSize)
            visibility = View.VISIBLE
            // Ignore clicks that come within 500 ms of the previous one
            var lastClickTimeMs = System.currentTimeMillis()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTimeMs > 500) {
                    click(this@YYAlertDialog)
                    lastClickTimeMs = currentTimeMillis
                }
            }
        }
        return this
    }

    fun addCancel(
        str: CharSequence = "再想想",
        textSize: Float = 30f,
        click: click = { it.dismiss() },
    ): YYAlertDialog {
        ui.cancel.run {
            text = str
            setTextSize(textSize)
            visibility = View.VISIBLE
            setOnClickListener {
                click(this@YYAlertDialog)
            }
        }
        return this
    }

    override fun show() {
        // Back press and outside taps never dismiss it, so only the button handlers can close it.
        show(canCancel = false)
    }

    private fun show(canCancel: Boolean) {
        super.show()
        window?.run {
            setCanceledOnTouchOutside(canCancel)
            setCancelable(canCancel)
            updateAttributes {
                gravity = Gravity.CENTER
                // On a 1920x1080 app screen this gives 1056 by 702 px.
                width = (ScreenUtils.getAppScreenWidth() * 0.55).toInt()
                height = (ScreenUtils.getAppScreenHeight() * 0.65).toInt()
                horizontalMargin = 0f
                verticalMargin = 0f
            }
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            decorView.setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
        }
    }

    fun Window.updateAttributes(block: WindowManager.LayoutParams.() -> Unit) {
        attributes.block()
        // Reassigning the same params object hands it back to the window, which is what makes the
        // edits take effect.
        attributes = attributes
    }

    fun getDp(dp: Int): Int {
        // The result is truncated, so at density 2.75, 10 dp gives 27 px.
        return (dp * BaseApp.application.resources.displayMetrics.density).toInt()
    }

}
