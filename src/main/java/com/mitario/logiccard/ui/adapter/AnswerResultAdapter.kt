/*
 * Shows a test result as level rows, each with a level label and a nested list of answer entries
 * built by AnswerResultInfoAdapter. Each bind takes the label text from the item's index and the
 * label background from the row position. It then hands the item's info list to a new inner
 * adapter.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.utils.DpPxUtils
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.ResultBean
import com.mitario.logiccard.databinding.ItemTestResultBinding
import com.mitario.logiccard.utils.RecycleViewItemDecoration

class AnswerResultAdapter : BaseQuickAdapter<ResultBean, AnswerResultAdapter.ItemVH>() {

    private val tvBg by lazy {
        listOf(
            R.drawable.bg_level1_result_color,
            R.drawable.bg_level2_result_color,
            R.drawable.bg_level3_result_color,
            R.drawable.bg_level4_result_color,
        )
    }

    private val itemBg by lazy {
        listOf(
            R.drawable.bg_ffba36_top_left_radius_60,
            R.drawable.bg_ffba36_top_right_radius_60,
            R.drawable.bg_ffba36_bottom_left_radius_60,
            R.drawable.bg_ffba36_bottom_right_radius_60,
        )
    }

    private val levelStr by lazy {
        listOf("Level-1", "Level-2", "Level-3", "Level-4")
    }


    override fun onBindViewHolder(holder: ItemVH, position: Int, item: ResultBean?) {
        // Position 3 hides its divider line and is the last index tvBg can reach, so this list
        // holds at most four rows.
        holder.viewBinding.viewLine.visibility = if (position == 3) View.GONE else View.VISIBLE
        // The label comes from the item's index, not the row position. For example, a row at
        // position 1 with index 2 reads Level-3 on the level2 background. The item must be
        // non-null and its index must be 0 to 3.
        holder.viewBinding.tv.text = levelStr[item?.index!!]
        holder.viewBinding.tv.setBackgroundResource(tvBg[position])

        // A new inner adapter is built on every bind, so the nested list shows only this item's
        // info even in a recycled holder.
        val contentAdapter = AnswerResultInfoAdapter()
        holder.viewBinding.rv.adapter = contentAdapter?.also {
            holder.viewBinding.rv.isNestedScrollingEnabled = false
            holder.viewBinding.rv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The 45dp spacer decoration is added only once per RecyclerView, so a recycled
            // holder keeps a single spacer.
            if (holder.viewBinding.rv.itemDecorationCount == 0) {
                holder.viewBinding.rv.addItemDecoration(
                    RecycleViewItemDecoration(
                        context,
                        DpPxUtils.dip2px(context, 45f),
                        ContextCompat.getColor(context, R.color.transparent)
                    )
                )
            }
            // With no item animator, the submitted entries appear without change animations.
            holder.viewBinding.rv.itemAnimator = null
        }

        contentAdapter.submitList(item.info)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        val viewBinding =
            ItemTestResultBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(viewBinding)
    }

    class ItemVH(val viewBinding: ItemTestResultBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
