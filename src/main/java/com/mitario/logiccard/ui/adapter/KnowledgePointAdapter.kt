/*
 * Shows a plain list of strings, one text row per entry, inflating ItemKnowledgePointBinding for
 * each holder.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.databinding.ItemKnowledgePointBinding

class KnowledgePointAdapter : BaseQuickAdapter<String, KnowledgePointAdapter.ItemVH>() {

    class ItemVH(val viewBinding: ItemKnowledgePointBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: ItemVH, position: Int, item: String?) {
        /**
         * A null entry sets the text to null, clearing text left from the row this holder showed
         * before.
         */
        holder.viewBinding.tv.text = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        val viewBinding =
            ItemKnowledgePointBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(viewBinding)
    }
}
