/*
 * Renders report sections as stacked cards: each row shows an item's title and hands its list to a
 * nested StudyReportSubAdapter in a non-scrolling RecyclerView. The row's position and the size of
 * items pick a top, center, bottom or single-card background, and the divider line6 shows only
 * where another card follows.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.AcademicReportAssemble
import com.mitario.logiccard.databinding.ItemStudyReportBinding

class StudyReportAdapter :BaseQuickAdapter<AcademicReportAssemble, StudyReportAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup, val binding: ItemStudyReportBinding = ItemStudyReportBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AcademicReportAssemble?) {
        item?.run {
            // A new sub-adapter per bind means a recycled holder never shows nested rows left over
            // from its earlier item.
            val adapter = StudyReportSubAdapter()
            holder.binding.run {
                recyclerView.run {
                    // Nested list must not scroll on its own
                    layoutManager = object : LinearLayoutManager(context) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    this.adapter = adapter
                }
                tvTitle.text = item.title
            }
            adapter.submitList(list)
            // The single-item case must come first: with one item, position 0 is both first and
            // last, so it gets the full card and no divider.
            when {
                items.size==1->{
                    holder.itemView.setBackgroundResource(R.drawable.shape_bg_study_report)
                    holder.binding.line6.visibility = View.GONE
                }
                position == 0->{
                    holder.itemView.setBackgroundResource(R.drawable.shape_bg_study_report_top)
                    holder.binding.line6.visibility = View.VISIBLE
                }
                // With three items, positions 0, 1 and 2 get top, center and bottom shapes; only
                // the bottom hides line6.
                position == items.size-1->{
                    holder.itemView.setBackgroundResource(R.drawable.shape_bg_study_report_bottom)
                    holder.binding.line6.visibility = View.GONE
                }
                else->{
                    holder.itemView.setBackgroundResource(R.drawable.shape_bg_study_report_center)
                    holder.binding.line6.visibility = View.VISIBLE
                }
            }
        }

    }

}
