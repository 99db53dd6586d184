/*
 * A fragment base that runs the IBaseView hooks for each created view, either at once or on
 * resume, and clears the initialized flag when the view is destroyed.
 */
package com.telvoro.base.mvvm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

abstract class BaseFragment(val layoutId: Int) : Fragment(layoutId), IBaseView {

    private var initialized = false

    override fun isInitialize(): Boolean = initialized

    override fun setInitialize(isInitialize: Boolean) {
        initialized = isInitialize
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //是否使用懒加载
        if (enableLazyLoad()) {
            // launchWhenResumed suspends until the fragment is at least resumed, so in the default
            // lazy mode setup waits for the first resume.
            lifecycleScope.launchWhenResumed {
                initialize()
            }
        } else {
            initialize()
        }
    }

    /**
     * 懒加载初始化
     */
    open fun initialize() {
        initView()
        initEvent()
        loadData(false)
        setInitialize(true)
    }

    override fun onDestroyView() {
        setInitialize(false)
        super.onDestroyView()
    }

    open fun enableLazyLoad(): Boolean = true
}
