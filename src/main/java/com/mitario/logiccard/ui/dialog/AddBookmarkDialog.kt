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
import com.mitario.logiccard.databinding.DialogAddBookmarkBinding
import com.mitario.logiccard.ext.updateAttributes

/**
 * Each add method returns the dialog so setup calls can chain. Calling one again replaces that
 * button's listener and starts a fresh 500 ms window.
 */
class AddBookmarkDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {

    // 使用ViewBinding绑定弹窗UI
    val ui: DialogAddBookmarkBinding by DialogViewBinding(DialogAddBookmarkBinding::class.java, context.lifecycle)

    /**
     * 无需额外初始化，返回自身以便链式调用
     */
    fun initView() = apply { }

    override fun show() {
        // The dialog is always non-cancelable: neither the back key nor a touch outside closes it,
        // so closing rests with the button callbacks, which are handed this dialog.
        show(false)
    }

    private fun show(cancelable: Boolean) {
        super.show()
        window?.let {
            setCanceledOnTouchOutside(cancelable) // 设置弹窗外部点击是否可关闭
            setCancelable(cancelable) // 设置是否可以通过返回键取消弹窗
            // 动态计算窗口属性
            it.updateAttributes {
                gravity = Gravity.CENTER // 设置弹窗居中
                // 设置弹窗宽高
                width = (ScreenUtils.getAppScreenWidth() * 0.48).toInt()
                // Height follows the width just set in this block. On a 2000 px wide screen the
                // width is 960, and the height is 748 on a tablet and 652 otherwise, with toInt
                // dropping the fraction.
                height = if (DeviceUtils.isTablet()) (width * 0.78).toInt() else (width * 0.68).toInt()
                horizontalMargin = 0F // 水平外间距
                verticalMargin = 0F // 垂直外间距
            }
            // 设置透明背景
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }


    /**
     * 确认按钮点击，500毫秒内的重复点击被忽略
     */
    fun addConfirm(click: (AddBookmarkDialog) -> Unit) = apply {
        // Text size depends only on tablet detection, not on the screen width.
        ui.tvAdd.textSize = if (DeviceUtils.isTablet()) 30F else 35F
        // Starting from the registration time also drops any click in the first 500 ms after this
        // call.
        var lastClickTime = System.currentTimeMillis()
        ui.tvAdd.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                click.invoke(this)
                // The timer moves only on an accepted click, so with taps at 600, 900 and 1200 ms
                // the middle one is dropped and the last is accepted.
                lastClickTime = currentTime
            }
        }
    }

    /**
     * 取消按钮点击，500毫秒内的重复点击被忽略
     */
    fun addCancel(click: (AddBookmarkDialog) -> Unit) = apply {
        ui.tvCancel.textSize = if (DeviceUtils.isTablet()) 30F else 35F
        var lastClickTime = System.currentTimeMillis()
        ui.tvCancel.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                click.invoke(this)
                lastClickTime = currentTime
            }
        }
    }

    /**
     * 关闭按钮点击，500毫秒内的重复点击被忽略
     */
    fun addClose(click: (AddBookmarkDialog) -> Unit) = apply {
        var lastClickTime = System.currentTimeMillis()
        ui.ivClose.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                click.invoke(this)
                lastClickTime = currentTime
            }
        }
    }
}
