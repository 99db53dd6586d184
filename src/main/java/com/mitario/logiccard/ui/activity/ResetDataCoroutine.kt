/*
 * Rebuilds a GridCardPlayActivity's answer state from a question bank entry, then switches to the
 * main dispatcher for resetDataMainStep and only afterwards calls resetNextData.
 */
package com.mitario.logiccard.ui.activity

import com.telvoro.base.utils.GsonTools
import com.mitario.logiccard.bean.AnswerBean
import com.mitario.logiccard.bean.LineFlickerEntity
import com.mitario.logiccard.bean.QuestionBankEntity
import com.mitario.logiccard.ext.answerList
import com.mitario.logiccard.ext.focusableNumList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetDataCoroutine(questionBankEntity: QuestionBankEntity, activity: GridCardPlayActivity){
    // Only type 4 entries rebuild flickerList, with one LineFlickerEntity per answer array, taken
    // from its first element.
    if(questionBankEntity.type == 4){
        activity.tableAdapter.flickerList.clear()
        val answerJSONArray = questionBankEntity.answerJSONArray
        answerJSONArray.forEach {
            activity.tableAdapter.flickerList.add(LineFlickerEntity(it.first()))
        }
    }

    activity.mAnswer = GsonTools.changeGsonToBean(questionBankEntity.optionJson, AnswerBean::class.java)
    // The !! throws if optionJson parsed to null, because run is skipped and yields null.
    activity.answerList = activity.mAnswer?.run {
        answerList(this,questionBankEntity.type,questionBankEntity.answer,flickerList = activity.tableAdapter.flickerList)
    }!!

    // The shared top-level focusableNumList is sorted in place before copying, so the activity
    // receives an ascending list.
    focusableNumList.sort()
    activity.currentFocusableNumList.clear()
    activity.currentFocusableNumList.addAll(focusableNumList)
    withContext(Dispatchers.Main){
        resetDataMainStep(activity)
    }
    activity.resetNextData()
}
