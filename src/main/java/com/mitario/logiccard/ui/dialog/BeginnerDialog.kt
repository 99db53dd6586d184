/*
 * A centred dialog offering evaluation, usage guide and cancel actions, built by chaining the
 * methods that each return the dialog. Each add method sets its text size and attaches a callback
 * that receives the dialog, and nothing here dismisses it. initView makes the usage guide visible
 * only when isTelevision() is true; otherwise the guide keeps the visibility set in the layout.
 * show() makes the dialog non-cancelable and sizes the window to 45% of the app screen width.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogBeginnerBinding
import com.mitario.logiccard.ext.isTelevision
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class BeginnerDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    val ui: DialogBeginnerBinding by DialogViewBinding(DialogBeginnerBinding::class.java, context.lifecycle)


    // 电视设备上显示使用说明
    fun initView(): BeginnerDialog {
        if (isTelevision()){
            ui.tvUsageGuide.visibility = View.VISIBLE
        }
        return this
    }

    //反馈评价
    fun addEvaluation(click: (BeginnerDialog) -> Unit): BeginnerDialog {
        // The if yields null off tablets, so the elvis gives 40; tablets get 30.
        ui.tvEvaluation.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 40F)
        ui.tvEvaluation.onSingleClick { click.invoke(this@BeginnerDialog)}
        return this
    }


    //使用说明
    fun addUsageGuide(click: (BeginnerDialog) -> Unit): BeginnerDialog {
        ui.tvUsageGuide.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 40F)
        ui.tvUsageGuide.onSingleClick { click.invoke(this@BeginnerDialog) }
        return this
    }


    //取消
    fun addCancel(click: (BeginnerDialog) -> Unit): BeginnerDialog {
        ui.tvCancel.setTextSize((if (DeviceUtils.isTablet()) 30F else null) ?: 40F)
        // Cancel only runs the callback, so the caller has to dismiss the dialog.
        ui.tvCancel.onSingleClick {
            click.invoke(this@BeginnerDialog)
        }
        return this
    }


    override fun show() {
        // Passing false means neither back nor an outside touch closes the dialog; only the
        // callbacks can.
        show(false)
    }

    private fun show(boolean: Boolean) {
        super.show()
        window?.run {
            setCanceledOnTouchOutside(boolean)
            setCancelable(boolean)
            updateAttributes {
                gravity = Gravity.CENTER
                width = (ScreenUtils.getAppScreenWidth()  * 0.45).toInt()

                // For a 900 px width, the height is 702 on a tablet and 612 otherwise.
                height = ((width * 0.78).toInt()).takeIf { DeviceUtils.isTablet() } ?: (width * 0.68).toInt()

                horizontalMargin = 0f
                verticalMargin = 0f
            }
            // Clearing the window background leaves only the layout's drawing visible.
            decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }
}
