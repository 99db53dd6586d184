/*
 * Network prompt dialog whose layout comes from a view binding tied to the activity lifecycle.
 * Callers chain onConfirm and onCancel to attach throttled click handlers and then call show. show
 * always opens the dialog as non-cancelable, centred at half the app screen width and 65% of its
 * height, on a transparent background.
 */
package com.telvoro.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.telvoro.base.R
import com.telvoro.base.databinding.DialogNetworkBinding

class NetworkDialog(context: AppCompatActivity) : Dialog(context, R.style.AlertDialog) {

    val ui: DialogNetworkBinding by DialogViewBinding(DialogNetworkBinding::class.java, context.lifecycle)

    fun onConfirm(click: (NetworkDialog) -> Unit): NetworkDialog {
        // The timestamp starts at registration, so a tap within 500 ms of attaching the handler is
        // also ignored. Each handler keeps its own timestamp.
        var lastClickTimeMs = System.currentTimeMillis()
        ui.ivConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis - lastClickTimeMs > 500) {
                click(this)
                lastClickTimeMs = currentTimeMillis
            }
        }
        return this
    }

    fun onCancel(click: (NetworkDialog) -> Unit): NetworkDialog {
        var lastClickTimeMs = System.currentTimeMillis()
        ui.ivCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击忽略
            if (currentTimeMillis - lastClickTimeMs > 500) {
                click(this)
                lastClickTimeMs = currentTimeMillis
            }
        }

        return this
    }

    override fun show() {
        show(false)
    }

    /**
     * The public show passes false, so back presses and outside taps do not close the dialog; only
     * a handler that dismisses it can.
     */
    private fun show(cancelable: Boolean) {
        super.show()
        window?.run {
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            updateAttributes {
                gravity = Gravity.CENTER
                // Example: on a 1080 by 2340 app screen the window is 540 by 1521 pixels.
                width = (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
                height = (ScreenUtils.getAppScreenHeight() * 0.65).toInt()
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
            }
            decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun Window.updateAttributes(block: WindowManager.LayoutParams.() -> Unit) {
        attributes.block()
        // Reassigning attributes pushes the edited layout params to the window.
        attributes = attributes
    }

}
