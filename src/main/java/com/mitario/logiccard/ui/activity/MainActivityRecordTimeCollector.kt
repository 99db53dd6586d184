/*
 * A shared top-level FlowCollector that receives Long values emitted into it.
 */
package com.mitario.logiccard.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Function: 在线时长计时器
 */
internal val recodeFlowCollector = object : FlowCollector<Long> {
    override suspend fun emit(value: Long) {

    }
}
