/*
 * Contract for the base activity and fragment: an initialized flag plus view, event and load
 * hooks, called in that order.
 */
package com.telvoro.base.mvvm

import androidx.lifecycle.LifecycleOwner

interface IBaseView : LifecycleOwner {

    /**
     * 是否已经初始化
     */
    fun isInitialize(): Boolean

    /**
     * 设置初始化状态
     */
    fun setInitialize(isInitialize: Boolean)

    /**
     * 初始化界面
     */
    fun initView()

    /**
     * 初始化事件
     */
    fun initEvent()

    /**
     * 加载数据
     */
    fun loadData(isLoadMore: Boolean)
}
