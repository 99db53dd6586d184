/*
 * Runs a per-second countdown as a flow launched in the given scope and returns its Job, which the
 * caller can cancel to stop early.
 */
package com.mitario.logiccard.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/** 在flow中使用Flow.onStart{}在流开始时操作，可以用于设置UI状态,启动协程中执行 */
/** Flow.onCompletion { }在流结束后操作，可以用于恢复UI状态,启动协程中执行 */
/**
 * 倒计时
 * @param total 倒计时总数
 * @param scope 倒计时所在协程作用域
 * @param onTick 倒计时接口实现
 * @param onStart 倒计时开始
 * @param onFinish 结束回调
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {
    return flow {
        // Counts down to 0 inclusive, with a one-second delay after every value. So total = 3
        // ticks 3, 2, 1, 0 and finishes about 4 s later; a negative total ticks nothing.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }
        .flowOn(Dispatchers.Main)
        .onStart {
            onStart?.invoke()
        }
        .onCompletion {
            onFinish?.invoke()
        }
        .onEach {
            onTick.invoke(it)
        }
        .launchIn(scope)
}
