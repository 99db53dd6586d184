/*
 * Shows medal wall entries, each with a medal image picked by whether the user owns it and the
 * points needed to exchange for it; the holder inflates its own binding from the parent.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.network.UrlConfig
import com.telvoro.base.utils.TelvoroImgJsonUtil
import com.mitario.logiccard.bean.MedalWallInfo
import com.mitario.logiccard.databinding.ItemMedallionWallBinding

class MedalWallAdapter : BaseQuickAdapter<MedalWallInfo, MedalWallAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MedalWallInfo?) {
        if (item == null) return

        // The image is read from the item's imageJson under "img-1" and turned into a full URL by
        // UrlConfig.getImgUrl.
        var imageUrl = UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "img-1"))

        // When userHas is 1 the "img-2" entry replaces it, so an owned medal shows the second
        // picture and any other value keeps the first.
        if (item.userHas == 1) {
            imageUrl = UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "img-2"))
        }

        holder.binding.ivMedal.coilLoad(imageUrl)

        // exchangePoints is shown as plain text, so a value of 120 appears as "120".
        holder.binding.tvRedemptionPrice.text = item.exchangePoints.toString()
    }

    /**
     * The binding is a default parameter built from the parent's context, so onCreateViewHolder
     * only needs to pass the parent.
     */
    class VH(parent: ViewGroup, val binding: ItemMedallionWallBinding = ItemMedallionWallBinding.inflate(
        LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root)

}
