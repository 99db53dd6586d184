/*
 * Shows a list of answer options, each as either text or a loaded image. A tap on an option is
 * passed to the click callback along with its position and item.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.network.UrlConfig
import com.mitario.logiccard.bean.ContentBean
import com.mitario.logiccard.databinding.ItemAnswerBinding

class AnswerAdapter(private val click: (Int, ContentBean?) -> Unit) :
    BaseQuickAdapter<ContentBean, AnswerAdapter.ItemVH>() {

    override fun onBindViewHolder(holder: ItemVH, position: Int, item: ContentBean?) {
        // Every bind sets the visibility of both views, so a recycled holder never keeps showing
        // the view meant for the other option type.
        if (item?.optionType == 1) {
            //文本
            holder.viewBinding.tv.visibility = View.VISIBLE
            holder.viewBinding.iv.visibility = View.GONE

            holder.viewBinding.tv.text = item.optionContent

        } else {
            holder.viewBinding.tv.visibility = View.GONE
            holder.viewBinding.iv.visibility = View.VISIBLE

            // Any optionType other than 1 is treated as an image path. Its optionContent must be
            // non-null, since the !! throws on null.
            holder.viewBinding.iv.coilLoad(UrlConfig.getImgUrl(item?.optionContent!!), 20f)
        }

        // The position is captured when the row is bound, so the callback receives the position
        // from that bind.
        holder.viewBinding.layout_2.setOnClickListener {
            click(position, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        val viewBinding = ItemAnswerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(viewBinding)
    }

    class ItemVH(val viewBinding: ItemAnswerBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
