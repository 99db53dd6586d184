/*
 * Shows purchasable VIP products as image tiles and swaps each tile's picture when it gains or
 * loses focus. Binding loads the "mainImage" entry from the product's imageJson, and the focus
 * listener set on the item view then moves between it and the "leftImage" entry.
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
import com.mitario.logiccard.bean.ProductPrice
import com.mitario.logiccard.databinding.ItemPurchaseVipBinding

class PurchaseVipAdapter : BaseQuickAdapter<ProductPrice, PurchaseVipAdapter.ItemVH>() {

    class ItemVH(val viewBinding: ItemPurchaseVipBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: ItemVH, position: Int, item: ProductPrice?) {
        item ?: return

        /**
         * Starts every bind on the unfocused picture, whatever image the recycled holder showed
         * before.
         */
        holder.viewBinding.img.coilLoad(UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "mainImage")))
        /**
         * A new listener is set on each bind and replaces the old one, so it always reads the
         * imageJson of the item now bound rather than the earlier one.
         */
        holder.itemView.setOnFocusChangeListener { view, b ->
            if (b) {
                // Gaining focus loads "leftImage"; losing it returns to "mainImage", the same
                // picture the bind step loads.
                holder.viewBinding.img.coilLoad(UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "leftImage")))
            }else{
                holder.viewBinding.img.coilLoad(UrlConfig.getImgUrl(TelvoroImgJsonUtil.getImage(item.imageJson, "mainImage")))

            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        val viewBinding =
            ItemPurchaseVipBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemVH(viewBinding)
    }

}
