/*
 * Forwards the currentScore of each emitted user score to Event.scoreEvent after switching to the
 * main thread.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.bean.UserScoreBean
import com.mitario.logiccard.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

object GridCardPlayActivityAddUserScoreCollector : FlowCollector<UserScoreBean?> {

    override suspend fun emit(value: UserScoreBean?) {
        withContext(Dispatchers.Main) {
            // A null emission throws NullPointerException here.
            Event.scoreEvent.postValue(value!!.currentScore)
        }
    }
}
