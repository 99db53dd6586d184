/*
 * Handles each flow value, whatever its content, on the main dispatcher by recording the finished
 * stage, opening the next screen, posting the stage to completedEvent and finishing the activity.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SubmitDoneLevelCollector<T>(private val activity: GridCardPlayActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        withContext(Dispatchers.Main){
            activity.doneMaxStepStage = activity.stepStage
            // Stages other than 2 or 3 open no screen but still post the event and finish.
            when(activity.stepStage){

                2 -> {
                    TransitionPageActivity.startAct(activity, activity.level, activity.elementValue, 3, activity.elementName, 2,activity.skipType)
                }

                3 -> {
                    AnsweringSituationActivity.startAct(activity, activity.level, activity.elementValue, activity.elementName,activity.skipType)
                }
            }
            Event.completedEvent.postValue(activity.stepStage)
            activity.finish()
        }

    }
}
