package com.telvoro.base.mvvm.vm

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类，协程用 ktx 中的 launchIO 等扩展启动
 */
abstract class BaseViewModel : ViewModel()
