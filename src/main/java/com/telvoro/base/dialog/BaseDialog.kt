/*
 * Gives DialogFragment subclasses chainable listener setters and show helpers. Callers set
 * listeners and then call show with an activity or a fragment manager. show adds the fragment
 * synchronously under the tag "dialog", widens its window to the screen width, centres it and then
 * fires the show listener. dismiss fires the dismiss listener before removing the fragment.
 * Exceptions in both are printed and swallowed.
 */
package com.telvoro.base.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.telvoro.base.BaseApp

abstract class BaseDialog: DialogFragment() {
    val mHandler = Handler(Looper.getMainLooper())
    var onDismissListener: OnDismissListener? = null
    var onShowListener: OnShowListener? = null
    var onItemClickListener: OnItemClickListener? = null

    open fun setOnItemClickListener(onItemClickListener: OnItemClickListener):BaseDialog{
        this.onItemClickListener=onItemClickListener
        return this
    }

    open fun setOnShowListener(onShowListener: OnShowListener):BaseDialog{
        this.onShowListener=onShowListener
        return this
    }
    open fun setOnDismissListener(onDismissListener: OnDismissListener): BaseDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    open fun show(context: FragmentActivity): BaseDialog {
        return show(context.supportFragmentManager)
    }

    open fun show(manager: FragmentManager): BaseDialog {
        try {
            // showNow runs only when no dialog exists yet or it is hidden, so a second call on a
            // visible dialog skips adding the fragment but still resizes and fires the show
            // listener again.
            if (dialog == null || dialog?.isShowing == false) {
                showNow(manager, "dialog")
            }
            //解决dialog无法占据全屏宽度
            dialog?.run {
                window!!.attributes.width = screenWidth
                window!!.attributes.gravity = Gravity.CENTER
                // Reassigning the same attributes object makes the window apply the changed width
                // and gravity.
                window!!.attributes = window!!.attributes
            }
            onShowListener?.onShow()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun dismiss() {
        try {
            // The listener runs before super.dismiss, so the dialog is still attached when it
            // runs; if the listener throws, super.dismiss is skipped.
            onDismissListener?.onDismiss()
            super.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Read from the application context on each access, so it gives the whole display width.
     */
    val screenWidth: Int
        get() = BaseApp.context.resources?.displayMetrics!!.widthPixels
    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnShowListener {
        fun onShow()
    }

    interface OnItemClickListener {
        fun onItemClick(v: View?)
    }

}
