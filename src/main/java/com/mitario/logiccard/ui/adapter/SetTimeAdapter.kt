/*
 * Binds each TimeEntity's time text into a row, with text size 30 on tablets and 35 elsewhere.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.mitario.logiccard.bean.TimeEntity
import com.mitario.logiccard.databinding.ItemSetTimeBinding

class SetTimeAdapter :BaseQuickAdapter<TimeEntity, SetTimeAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: TimeEntity?) {
        holder.binding.run {
            name.text = item?.time
            // The run block returns 30f only on a tablet and null otherwise, so the elvis fallback
            // supplies 35f for phones.
            name.textSize = 30f.run {
                if (DeviceUtils.isTablet()) this else null
            } ?: 35f
        }
    }

    /**
     * The binding is inflated against the parent without attaching, leaving RecyclerView to add
     * the row.
     */
    class VH(parent: ViewGroup,val binding: ItemSetTimeBinding = ItemSetTimeBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )) : RecyclerView.ViewHolder(binding.root) {

    }
}
