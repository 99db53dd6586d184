/*
 * Lets repositories turn a suspending emitter block into a Flow whose block runs on
 * Dispatchers.IO.
 */
package com.telvoro.base.mvvm.m

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent

open class BaseRepository : KoinComponent {

    /**
     * 在 IO 调度器上执行请求
     */
    protected fun <T> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
        // Nothing runs until the flow is collected, and collectors receive values in their own
        // context.
        return flow(requestBlock).flowOn(Dispatchers.IO)
    }
}
