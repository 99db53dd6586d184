/*
 * Binding-based activity base whose status bar hook hides the status bar.
 */
package com.telvoro.base.mvvm.v

import androidx.viewbinding.ViewBinding
import com.telvoro.base.utils.BarUtils

abstract class BaseActivity<VB : ViewBinding> : BaseFrameActivity<VB>() {

    override fun setStatusBar() {
        BarUtils.setStatusBarVisibility(this, false)
    }

}
