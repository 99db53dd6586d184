/*
 * A centred dialog that asks whether to keep answering. The caller passes one callback to
 * initView, which sets the text sizes and wires the two choices to report true or false together
 * with the dialog. Then show() makes the dialog cancelable. It sizes the window to half the app
 * screen width, with a height derived from that width, and clears the window background.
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
import com.mitario.logiccard.databinding.DialogAnswerInterceptBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class AnswerInterceptDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    val ui: DialogAnswerInterceptBinding by DialogViewBinding(DialogAnswerInterceptBinding::class.java, context.lifecycle)


    //  click (是否继续继续游戏，当前dialog)
    fun initView(click: (Boolean,Dialog) -> Unit): AnswerInterceptDialog {
        //底部文字
        ui.tvBottom.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 35F)

        //继续答题
        ui.tvJx.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 35F)
        // The dialog does not dismiss itself, so the callback receives it and must close it when
        // needed; true means continue.
        ui.tvJx.onSingleClick { click.invoke(true,this@AnswerInterceptDialog)}
        //答题结束
        ui.tvCancel.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 35F)
        ui.tvCancel.onSingleClick { click.invoke(false,this@AnswerInterceptDialog) }

        //设置焦点
        ui.tvJx.requestFocus()

        return this
    }

    override fun show() {
        // Passing true lets the back key and a touch outside dismiss the dialog.
        show(true)
    }

    private fun show(boolean: Boolean) {
        super.show()
        window?.run {
            setCanceledOnTouchOutside(boolean);
            setCancelable(boolean)
            updateAttributes {
                gravity = Gravity.CENTER
                width = (ScreenUtils.getAppScreenWidth() * 0.5).toInt()

                // If the device is not a tablet, takeIf yields null and the elvis falls back, so a
                // 1000 px width gives a height of 560 on a tablet and 530 otherwise.
                height = ((width * 0.56).toInt()).takeIf { DeviceUtils.isTablet() } ?: (width * 0.53).toInt()

                horizontalMargin = 0f
                verticalMargin = 0f
            }
            // The transparent background leaves only the layout's own drawing visible.
            decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
