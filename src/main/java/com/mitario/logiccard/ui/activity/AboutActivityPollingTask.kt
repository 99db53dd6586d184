package com.mitario.logiccard.ui.activity

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Polling task: loads the subscription info flow for the user code and collects it. */
internal suspend fun AboutActivity.pollUserInfo(userCode: String) = coroutineScope{
    // The flow is awaited at once, so this runs like a direct call. Collecting suspends until the
    // flow completes.
    val deferredFlow = async { SubscribeInfoRequest(this@pollUserInfo, userCode)() }
    val flow = deferredFlow.await()
    flow.collect(SubscribeInfoCollector(this@pollUserInfo))
}
