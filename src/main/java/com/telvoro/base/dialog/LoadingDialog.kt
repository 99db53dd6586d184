/*
 * Reference-counted loading dialog. Each show call increments a counter and only the first one
 * displays the dialog. Each dismiss call decrements the counter and only the one that reaches zero
 * closes it. The window stays transparent for 300 ms after showing. When the lifecycle owner is
 * destroyed, a flag blocks later shows and dismiss is called.
 */
package com.telvoro.base.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.hi.dhl.binding.observerWhenDestroyed
import com.telvoro.base.R

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialog(context: Context, private val lifecycleOwner: LifecycleOwner) : Dialog(context,R.style.LoadingDialog) {

    private var isDestroyed = false
    private val atomicInteger = AtomicInteger(0) // 定义引用计数器

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_loading)

        lifecycleOwner.lifecycle.observerWhenDestroyed {
            isDestroyed = true
            dismiss() // Fragment isDestroyed 没来得及消失，手动触发消失
        }

    }

    /**
     * 展示
     */
    override fun show() {
        // Example: show, show, dismiss leaves the count at 1 and the dialog open, and a second
        // dismiss brings it to 0 and closes it. The count rises even when the destroyed check
        // below returns.
        if (atomicInteger.getAndIncrement() > 0) return // 需要展示，才递增1，并判断是否 >0
        if (isDestroyed) return
        window?.run {
            decorView.alpha = 0.0f // 默认透明
            setDimAmount(0.0f) // 默认无遮罩
            // A load that dismisses within 300 ms is never seen. The coroutine is tied to the
            // owner's lifecycle scope.
            lifecycleOwner.lifecycleScope.launch {
                delay(300L)
                if (isShowing) {
                    decorView.alpha = 1.0f // 延迟结束后展示
                }
            }
        }
        super.show() // 判断后 show
    }

    /**
     * 展示 Ext
     */
    fun show(msg: String = "正在加载中，请稍后...") {
        findViewById<TextView>(R.id.tvTip)?.run {
            text = msg
        }
        show()
    }

    /**
     * 隐藏（消失）
     */
    override fun hide() {
        dismiss()
    }

    /**
     * 消失
     */
    override fun dismiss() {
        // Extra dismiss calls at zero are ignored, so the count never goes below zero.
        if (atomicInteger.get() == 0) return // 没在展示中，直接return
        if (atomicInteger.decrementAndGet() > 0) return // 还有loading没执行完，直接return，同时递减1，并判断是否 >0
        super.dismiss()
    }

}
