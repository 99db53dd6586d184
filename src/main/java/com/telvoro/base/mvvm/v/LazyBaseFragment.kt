package com.telvoro.base.mvvm.v

import androidx.viewbinding.ViewBinding
import com.telvoro.base.mvvm.vm.BaseViewModel

/**
 *  Fragment相关的 基本上都放这里处理
 */
abstract class LazyBaseFragment<VB : ViewBinding, VM: BaseViewModel> : BaseFrameFragment<VB, VM>() {

    /**
     * Per instance, so a recreated view in the same instance does not repeat the setup.
     */
    private var isFirstLoad: Boolean = true

    override fun onResume() {
        super.onResume()
        // Setup runs on the first resume only, after initView from onViewCreated; later resumes
        // skip it.
        if (isFirstLoad) {
            initEvent()
            initObserve()
            initRequestData()
            isFirstLoad = false
        }
    }
}
