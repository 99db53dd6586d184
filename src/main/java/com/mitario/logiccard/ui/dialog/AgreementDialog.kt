/*
 * Builds a centred agreement dialog from a view binding, and every setter returns the dialog so
 * callers can chain initView and the add* click setters before show. Each click setter wraps its
 * lambda in a 500 ms throttle with its own local timestamp. The lambda runs with the dialog as
 * receiver and dismisses it by default. show adjusts screen density when called on the main
 * thread, then always shows the dialog non-cancelable and sizes its window from the screen width.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.databinding.DialogAgreementBinding
import com.mitario.logiccard.ext.dp
import com.mitario.logiccard.ext.updateAttributes
import me.jessyan.autosize.AutoSizeCompat

class AgreementDialog(val activity: AppCompatActivity) : Dialog(activity, R.style.DialogStyles) {

    /**
     * The binding is tied to the activity's lifecycle, not the dialog's.
     */
    val ui: DialogAgreementBinding by DialogViewBinding(
        DialogAgreementBinding::class.java,
        activity.lifecycle
    )

    /**
     * Tablets default to 50, other devices to 60.
     */
    fun initView(textSize: Float = if (DeviceUtils.isTablet()) 50f else 60f): AgreementDialog {
        ui.tvTitle.textSize = textSize
        return this
    }

    fun addUseAgreement(click: Dialog.() -> Unit = { dismiss() }): AgreementDialog {
        // The timestamp starts at registration and moves only when the lambda runs, so taps within
        // 500 ms of setup are dropped too: registered at 0, taps at 300 (ignored), 700 (runs),
        // 1100 (ignored, 400 later), 1300 (runs).
        var old = System.currentTimeMillis()
        ui.tvUseAgreement.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - old > 500) {
                click()
                old = current
            }
        }
        return this
    }

    fun addPrivacyAgreement(click: Dialog.() -> Unit = { dismiss() }): AgreementDialog {
        // Same throttle as the use-agreement link.
        var old = System.currentTimeMillis()
        ui.tvPrivacyAgreement.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - old > 500) {
                click()
                old = current
            }
        }
        return this
    }

    fun addChildAgreement(click: Dialog.() -> Unit = { dismiss() }): AgreementDialog {
        var old = System.currentTimeMillis()
        ui.tvChildAgreement.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - old > 500) {
                click()
                old = current
            }
        }
        return this
    }

    fun addConfirm(click: Dialog.() -> Unit = { dismiss() }): AgreementDialog {
        // Same throttle, applied to the agree button.
        var old = System.currentTimeMillis()
        ui.agree.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - old > 500) {
                click()
                old = current
            }
        }
        return this
    }

    fun addCancel(click: Dialog.() -> Unit = { dismiss() }): AgreementDialog {
        var old = System.currentTimeMillis()
        ui.disagree.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - old > 500) {
                click()
                old = current
            }
        }
        return this
    }

    override fun show() {
        // Density conversion runs only on the main thread, and the dialog is shown either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(activity.resources)
            AutoSizeCompat.autoConvertDensity(
                activity.resources,
                1080f,
                false
            )
        }
        show(false)
    }

    private fun show(cancelable: Boolean) {
        // Attributes are applied after super.show, to the window that is now showing.
        super.show()
        window?.run {
            setCanceledOnTouchOutside(cancelable)
            setCancelable(cancelable)
            updateAttributes {
                //此处设置不同尺寸效果
                gravity = Gravity.CENTER
                // On a 1000 px wide screen, width is 650 when ChannelConfig.isBubugao() is true
                // and 530 otherwise.
                width = (ScreenUtils.getScreenWidth() * 0.65).takeIf { ChannelConfig.isBubugao() }?.toInt() ?: (ScreenUtils.getScreenWidth() * 0.53).toInt()
                // From a width of 530, height is 413 on tablets and 360 otherwise.
                height =
                    (width * 0.78).toInt().takeIf { DeviceUtils.isTablet() }
                        ?: (width * 0.68).toInt()
                horizontalMargin = 0f
                verticalMargin = 0f
            }
            // The transparent background makes the 10 dp padding show as an empty margin around
            // the layout.
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            decorView.setPadding(10.dp, 10.dp, 10.dp, 10.dp)
        }
    }


}
