package com.telvoro.base.mvvm.v

import androidx.viewbinding.ViewBinding

/**
 * 统一管理
 */
interface FrameView<VB : ViewBinding> {

    /**
     * create ViewBinding
     */
    fun createVB(): VB

    /**
     * init view
     */
    fun VB.initView()

    /**
     * init listener
     */
    fun initEvent()

    /**
     * init observer
     */
    fun initObserve()

    /**
     * request initial data
     */
    fun initRequestData()
}
