/*
 * Shows a list of Int values as images, one row each, by handing each value to coilLoad on the
 * row's ivRight view. Rows are inflated from ItemVipRightBinding.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.coilLoad
import com.mitario.logiccard.databinding.ItemVipRightBinding

class VipRightAdapter : BaseQuickAdapter<Int, VipRightAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemVipRightBinding = ItemVipRightBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * A null item leaves the image untouched, so a recycled row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: Int?) {
        item?.run {
            holder.binding.ivRight.coilLoad(item)
        }
    }

}
