/*
 * Presents a centered exit prompt set up through chained calls that each return the dialog:
 * onConfirm and onCancel set one button's text size and bind a single-click callback that receives
 * the dialog, and show applies the window sizing.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.databinding.DialogExitAppBinding
import com.telvoro.base.ktx.onSingleClick
import com.mitario.logiccard.ext.updateAttributes

class ExitAppDialog(val context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {

    val ui: DialogExitAppBinding by DialogViewBinding(DialogExitAppBinding::class.java, context.lifecycle)

    fun initView(): ExitAppDialog {
        return this
    }

    fun onConfirm(click: ((ExitAppDialog) -> Unit)): ExitAppDialog {
        // Tablets use the smaller text size
        ui.tvExit.textSize = 30F.takeIf { DeviceUtils.isTablet() } ?: 35F
        ui.tvExit.onSingleClick {
            click.invoke(this)
        }
        return this
    }

    /**
     * Same sizing as onConfirm; if this method is never called, the button keeps the text size
     * from its layout.
     */
    fun onCancel(click: ((ExitAppDialog) -> Unit)): ExitAppDialog {
        ui.tvKeepLearning.textSize = 30F.takeIf { DeviceUtils.isTablet() } ?: 35F
        ui.tvKeepLearning.onSingleClick {
            click.invoke(this)
        }
        return this
    }

    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        // Sizing runs after super.show() and is skipped when the dialog has no window.
        super.show()
        val window = window ?: return
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        window.updateAttributes {
            gravity = Gravity.CENTER
            width = (ScreenUtils.getAppScreenWidth() * 0.5).toInt()
            // Height is derived from width: a 1920-pixel screen gives width 960, then height 748
            // on tablets and 652 otherwise.
            height = (width * 0.78).toInt().takeIf { DeviceUtils.isTablet() } ?: (width * 0.68).toInt()
            horizontalMargin = 0.0f
            verticalMargin = 0.0f
        }
        // A transparent decor background leaves only the layout's own drawing visible.
        window.decorView.background = ColorDrawable(0)
    }
}
