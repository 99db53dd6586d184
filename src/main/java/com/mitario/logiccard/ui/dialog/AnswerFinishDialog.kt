/*
 * Shows a small completion dialog and, two seconds after initView, calls back with itself so the
 * caller can move on and dismiss it. The delay is posted on the tvBottom view and starts at
 * initView, not at show. The dialog is cancelable, and its size comes from the screen width, with
 * a taller ratio on tablets.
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
import com.mitario.logiccard.databinding.DialogAnswerFinishBinding
import com.mitario.logiccard.ext.updateAttributes

class AnswerFinishDialog(context: AppCompatActivity):
    Dialog(context, R.style.DialogStyles) {
    val ui by DialogViewBinding(DialogAnswerFinishBinding::class.java, context.lifecycle)

    fun initView(click: (Dialog) -> Unit): AnswerFinishDialog {
        ui.tvBottom.postDelayed({
            click(this)
        }, 2000L)
        return this
    }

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
                width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
                // Height is 78% of the width on tablets and 68% elsewhere; a 1280-wide screen
                // gives width 576 and height 449 or 391.
                height = (width * 0.78).toInt().takeIf { DeviceUtils.isTablet() } ?: (width * 0.68).toInt()
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
            }
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
