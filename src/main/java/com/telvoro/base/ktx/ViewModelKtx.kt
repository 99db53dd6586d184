package com.telvoro.base.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 生成带默认异常处理的协程（在[Dispatchers.IO]线程中执行）
 * @receiver ViewModel
 * @param exceptionHandler CoroutineExceptionHandler? 这里默认默认了一个异常处理器 可以外部自己传默认的
 * @param block 代码块
 */
fun ViewModel.launchIO(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The default handler only prints the stack trace, so a failure is swallowed rather than
    // crashing. The job is cancelled when the ViewModel is cleared.
    return viewModelScope.launch(context = Dispatchers.IO + exceptionHandler,block = block)
}

/**
 * 创建协程运行在IO线程池中
 * @param exceptionHandler CoroutineExceptionHandler
 * @param block 代码块
 * @return Job
 */
fun CoroutineScope.launchIO(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The job follows this scope's lifetime, and the exception handler only takes effect when this
    // scope makes it a root coroutine.
    return this.launch(context = Dispatchers.IO + exceptionHandler, block = block)
}

/**
 * 生成带默认异常处理的协程（在[Dispatchers.Default]线程中执行）
 * @receiver ViewModel
 * @param exceptionHandler CoroutineExceptionHandler? 这里默认默认了一个异常处理器 可以外部自己传默认的
 * @param block 代码块
 */
fun ViewModel.launchDefault(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Default suits CPU-bound work, while IO is meant for blocking calls.
    return viewModelScope.launch(context = Dispatchers.Default + exceptionHandler,  block = block)
}

/**
 * 生成带默认异常处理的协程（在[Dispatchers.Main]线程中执行）
 * @receiver ViewModel
 * @param exceptionHandler CoroutineExceptionHandler?
 * @param block 代码块
 */
fun ViewModel.launchMain(
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception -> exception.printStackTrace() },
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Work runs on the main thread, so blocking calls must move to another dispatcher.
    return viewModelScope.launch(context = Dispatchers.Main + exceptionHandler, block = block)
}
