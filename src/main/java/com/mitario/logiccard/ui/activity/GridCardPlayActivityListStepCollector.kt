package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.bean.ListLevelStepBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted level step closes the loading dialog and loads its question bank on the main
 * thread, since that call touches the activity.
 */
class GridCardPlayActivityListStepCollector(private val activity: GridCardPlayActivity) :
    FlowCollector<ListLevelStepBean?> {

    override suspend fun emit(value: ListLevelStepBean?) {
        // 使用 withContext(Dispatchers.Main) 来切换到主线程
        withContext(Dispatchers.Main) {
            activity.loadingDialog.dismiss()
            activity.getQuestionBank(value!!)
        }
    }
}
