/*
 * Shows each answer entry of a result level as text on a green or red background, chosen by the
 * entry's result flag.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.AnswerInfoBean
import com.mitario.logiccard.databinding.ItemTestResultTextBinding

class AnswerResultInfoAdapter : BaseQuickAdapter<AnswerInfoBean, AnswerResultInfoAdapter.ItemVH>() {


    override fun onBindViewHolder(holder: ItemVH, position: Int, item: AnswerInfoBean?) {
        holder.viewBinding.tv.text=item?.content
        // Only result == true gives green. False, null, or a null item gives red. Both cases set
        // the background, so a recycled row never keeps an earlier colour.
        holder.viewBinding.tv.setBackgroundResource(if (item?.result == true) R.drawable.shape_bg_green_radius_10 else R.drawable.shape_bg_red_radius_10)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        val viewBinding =
            ItemTestResultTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(viewBinding)
    }

    class ItemVH(val viewBinding: ItemTestResultTextBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
