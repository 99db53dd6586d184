/*
 * Fills each nested report row with a content name and the learn, practice and test results found
 * in its academicReportVos, matched by stepStage. The divider line6 is hidden on the last row.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.bean.ListInfo
import com.mitario.logiccard.databinding.ItemStudyReportSubBinding

class StudyReportSubAdapter :BaseQuickAdapter<ListInfo, StudyReportSubAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup,val binding: ItemStudyReportSubBinding = ItemStudyReportSubBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ListInfo?) {
        item?.run {
            holder.binding.run {
                tvContentName.text = name
                // Entries are applied in order, so a later entry with the same stepStage
                // overwrites an earlier one; stages other than 1, 2 and 3 change nothing.
                academicReportVos.forEach {
                    when(it.stepStage){
                        1->{
                            // Only isDone equal to 1 reads as completed; any other value shows not
                            // completed.
                            tvLearnState.text = if (it.isDone == 1){ "已完成"}else{"未完成"}
                        }
                        2->{
                            tvPracticeState.text = "答对: ${it.successNum}题， 答错： ${it.errorNum}题"
                        }
                        3->{
                            tvTestState.text = "答对: ${it.successNum}题， 答错： ${it.errorNum}题"
                        }
                    }
                }
            }
            holder.binding.line6.visibility = if (position==items.size-1)  View.GONE else View.VISIBLE
        }


    }

}
