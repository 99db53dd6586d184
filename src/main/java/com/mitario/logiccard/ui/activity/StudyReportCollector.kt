/*
 * Turns each emitted academic report into the activity's level list and progress label. Items of
 * type 2 become CurriculumListBean entries, the first unfinished one is re-marked, and the
 * finished share becomes currentProgress before the UI is updated on the main thread.
 */
package com.mitario.logiccard.ui.activity

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.blankj.utilcode.util.DeviceUtils
import com.telvoro.base.ktx.append
import com.telvoro.base.ktx.sizeSpan
import com.mitario.logiccard.ext.textSize
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.TelvoroImgJsonUtil
import com.mitario.logiccard.bean.AcademicReportBean
import com.mitario.logiccard.bean.CurriculumListBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class StudyReportCollector(
    private val activity: AboutActivity,
    private val level: Int,
    private val textView: TextView
) : FlowCollector<AcademicReportBean?> {
    override suspend fun emit(value: AcademicReportBean?) {
        val newList = ArrayList<CurriculumListBean>()
        // A null report or null list leaves newList empty.
        for (listInfo in value?.list.orEmpty()) {
            if (listInfo.type == 2) {
                newList.add(
                    CurriculumListBean(
                        type = listInfo.type,
                        url = UrlConfig.getImgUrl(
                            TelvoroImgJsonUtil.getImage(
                                listInfo.imageJson
                            )
                        ),
                        elementValue = listInfo.id,
                        elementName = listInfo.name,
                        isUserDone = listInfo.isUserDone,
                        doneStepStage = listInfo.doneStepStage,
                        doneMaxStepStage = listInfo.doneMaxStepStage,
                        chargingType = listInfo.chargingType,
                        allAccuracy = listInfo.allAccuracy
                    )
                )
            }
        }


        // Only the first item with state 2 changes to 3, so at most one item holds state 3.
        newList.firstOrNull { it.type == 2 && it.isUserDone == 2 }?.isUserDone = 3


        // For example, 3 finished items out of 8 gives 37.5; an empty list gives NaN, shown later
        // as 0%.
        activity.currentProgress =
            (newList.filter { it.isUserDone == 1 }.size / newList.size.toDouble() * 100)

        // The shared list, the adapter and the TextView are all updated here together, on the main
        // thread.
        withContext(Dispatchers.Main) {
            activity.studyReportList.clear()
            activity.studyReportList.addAll(newList)
            activity.studyReportListAdapter.submitList(newList)
            // The label reads "Level n" plus a second line with the whole percentage, sized 15f on
            // tablets and 20f otherwise.
            textView.text = SpannableStringBuilder(
                    "Level ${level}"
                ).append(
                "\n已完成${activity.currentProgress.toInt()}%",
                sizeSpan(textSize(if (DeviceUtils.isTablet()) 15f else null ?: 20f))
            )


        }
    }
}
