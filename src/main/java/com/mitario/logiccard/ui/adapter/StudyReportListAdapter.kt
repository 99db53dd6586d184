/*
 * Binds curriculum entries into rows with a name, a faded-in image and a status driven by
 * isUserDone: 1 marks completion with a score, 3 marks in-progress learning, and any other value
 * covers the card with a shade overlay.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.coilLoadFade
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.databinding.ItemStudyReportListBinding

class StudyReportListAdapter :BaseQuickAdapter<CurriculumListBean, StudyReportListAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CurriculumListBean?) {
        item?.let {
            holder.binding.run {
                name.text = it.elementName
                img.coilLoadFade(it.url, 10f)
                // Every branch sets ivShade, state and tvAverageScore visibility so a recycled
                // holder carries no visibility from its earlier item.
                when(it.isUserDone){
                    1->{
                        ivShade.visibility = View.GONE
                        state.visibility = View.VISIBLE
                        tvAverageScore.visibility = View.VISIBLE
                        // allAccuracy is scaled to a percentage and truncated by toInt, so 0.856
                        // shows as 85 after the score label.
                        tvAverageScore.text = "得分："+it.allAccuracy?.toFloat()?.times(100)?.toInt()?.toString()
                        state.setImageResource(R.mipmap.ic_completed)
                    }
                    3->{
                        ivShade.visibility = View.GONE
                        state.visibility = View.VISIBLE
                        tvAverageScore.visibility = View.GONE
                        state.setImageResource(R.mipmap.ic_learning)
                    }
                    else->{
                        // Any code other than 1 or 3 lands here; the state icon is hidden rather
                        // than given a new image.
                        ivShade.visibility = View.VISIBLE
                        state.visibility = View.GONE
                        tvAverageScore.visibility = View.GONE
                    }
                }
            }
        }

    }

    class VH(parent: ViewGroup,val binding: ItemStudyReportListBinding = ItemStudyReportListBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root) {

    }
}
