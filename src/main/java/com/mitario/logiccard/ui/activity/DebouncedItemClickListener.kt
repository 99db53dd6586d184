/*
 * Handles a tap on an AboutActivity list item. It stores the tapped item as the activity's current
 * item, then opens its answering report if finished, otherwise shows a toast asking to finish the
 * level first.
 */
package com.mitario.logiccard.ui.activity

import android.view.View

import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.customToasterShow
import com.mitario.logiccard.bean.CurriculumListBean

class DebouncedItemClickListener<T : Any>(private val activity: AboutActivity) : BaseQuickAdapter.OnItemClickListener<T> {
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        activity.currentItem = adapter.getItem(position) as CurriculumListBean?
        activity.currentItem?.run {
            // Only isUserDone 1 opens the report; a null elementValue or elementName returns early
            // and skips the launch.
            if (isUserDone == 1) {
                ReportAnsweringSituationActivity.startAct(
                    context = activity,
                    level = activity.currentLevel,
                    elementValue = elementValue ?: return,
                    elementName = elementName ?: return,
                    doneMaxStepStage = doneMaxStepStage
                )
            } else {
                customToasterShow("请先完成此关卡再查看答题情况！")
            }
        }
    }
}
