package com.telvoro.base.mvvm.v

import androidx.viewbinding.ViewBinding
import com.telvoro.base.mvvm.vm.BaseViewModel

/**
 *  Fragment相关的 基本上都放这里处理
 */
abstract class LazyBaseFragment<VB : ViewBinding, VM: BaseViewModel> : BaseFrameFragment<VB, VM>() {

    /**
     * Per instance, so a recreated view in the same instance does not repeat the data request.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Per view, so events and observers are set up again for a recreated view.
     */
    private var isViewInitialized: Boolean = false

    override fun onResume() {
        super.onResume()
        // Setup runs on the first resume of each view, after initView from onViewCreated; the data
        // request runs on the first resume only.
        if (!isViewInitialized) {
            initEvent()
            initObserve()
            isViewInitialized = true
        }
        if (isFirstLoad) {
            initRequestData()
            isFirstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewInitialized = false
    }
}
