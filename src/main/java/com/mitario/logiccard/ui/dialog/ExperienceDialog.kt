/*
 * Shows a results dialog for a finished test: initView writes the count, correct answers, rounded
 * accuracy, total and average durations and the given name into the binding; onMain and onAgain
 * attach single-click callbacks that receive the dialog; and show opens it non-cancelable at half
 * the screen width and 65% of its height.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogExperienceBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.secondsToMinutesSeconds
import com.mitario.logiccard.ext.updateAttributes
import kotlin.math.roundToInt

class ExperienceDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {

    val ui: DialogExperienceBinding by DialogViewBinding(DialogExperienceBinding::class.java, context.lifecycle)

    fun initView(
        totalNum: Int,
        successNum: Int,
        elementName: String,
        totalTime: Int
    ): ExperienceDialog {
        ui.tvTestNum.text = totalNum.toString()
        ui.tvTestRight.text = successNum.toString()
        // totalNum must be non-zero: here the float division would give NaN or infinity, which
        // roundToInt rejects, and the integer division below would throw. Example: 7 of 10 correct
        // gives 70%.
        val correctRate = (successNum.toFloat() / (totalNum.toFloat())) * 100F
        ui.tvTestAccuracy.text = correctRate.roundToInt().toString() + "%"
        val (minutes, seconds) = secondsToMinutesSeconds(totalTime)
        ui.tvTestDuration.text = "${minutes}分${seconds}秒"
        ui.tvContent.text = elementName
        ui.tvAverageScore.text = "平均得分：${correctRate.roundToInt()}"
        // Integer division truncates the average: 125 seconds over 10 answers gives 12 seconds.
        val (minutes1, seconds1) = secondsToMinutesSeconds(totalTime / totalNum)
        ui.tvAverageDuration.text = "平均答题时长：${minutes1}分${seconds1}秒"
        return this
    }

    fun onMain(click: ((ExperienceDialog) -> Unit)): ExperienceDialog {
        ui.tvMain.onSingleClick {
            click.invoke(this)
        }
        return this
    }

    fun onAgain(click: ((ExperienceDialog) -> Unit)): ExperienceDialog {
        ui.tvAgain.onSingleClick {
            click.invoke(this)
        }
        return this
    }

    override fun show() {
        // Not cancelable, so neither back nor an outside tap dismisses it.
        show(false)
    }

    private fun show(cancelable: Boolean) {
        super.show()
        val window = window ?: return
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        window.updateAttributes {
            gravity = Gravity.CENTER
            width = (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            height = (ScreenUtils.getAppScreenHeight() * 0.65).toInt()
            horizontalMargin = 0.0f
            verticalMargin = 0.0f
        }
        window.decorView.background = ColorDrawable(0)
    }
}
