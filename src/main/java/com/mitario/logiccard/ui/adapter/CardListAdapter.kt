/*
 * Shows a course card list that mixes three row kinds: section titles, content cards and an
 * animated empty placeholder. Each row's kind comes from its item's layerType, which selects one
 * of three listeners registered in init. Each listener inflates its own binding into its own
 * holder and binds only the fields that kind needs. Content cards show an image, a name, and a
 * state badge or shade derived from isUserDone.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.telvoro.base.ktx.coilLoadFade
import com.telvoro.base.ktx.coilLoadGif
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.databinding.ItemCardContentBinding
import com.mitario.logiccard.databinding.ItemCardEmptyBinding
import com.mitario.logiccard.databinding.ItemCardTitleBinding

class CardListAdapter :
    BaseMultiItemAdapter<CurriculumListBean>() {

    companion object{
        /**
         * These constants serve both as the registered view types and as the layerType values that
         * items must carry.
         */
        const val CARD_TITLE_TYPE = 1
        const val CARD_CONTENT_TYPE = 2
        const val CARD_EMPTY_TYPE = 3
    }

    init {
        // The addItemType calls chain on the adapter, so all three listeners and the type lookup
        // are registered before any row is created. The final lookup maps each position to its
        // item's layerType. That value must be non-null, because the !! throws on null, and it
        // must equal one of the three constants.
        addItemType(CARD_TITLE_TYPE,
            object : OnMultiItemAdapterListener<CurriculumListBean, TitleVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleVH {
                    val viewBinding =
                        ItemCardTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                    return TitleVH(viewBinding)
                }

                override fun onBind(holder: TitleVH, position: Int, item: CurriculumListBean?) {
                    holder.viewBinding.tvTitle.text = item?.title
                }
            }
        )
            .addItemType(
                CARD_CONTENT_TYPE,
                object : OnMultiItemAdapterListener<CurriculumListBean, ItemVH> {
                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                        val viewBinding =
                            ItemCardContentBinding.inflate(LayoutInflater.from(context), parent, false)
                        return ItemVH(viewBinding)
                    }

                    override fun onBind(holder: ItemVH, position: Int, item: CurriculumListBean?) {
                        // A null item binds nothing, so the holder keeps whatever an earlier bind
                        // left in it.
                        if (item != null) {
                            holder.viewBinding.ivCard.coilLoadFade(item.url,60f)
                            holder.viewBinding.tvContent.text = item.elementName

                            // 1: completed, 3: learning, otherwise locked
                            when (item.isUserDone) {
                                // Every branch sets both ivShade and ivState, so a recycled card
                                // never keeps a badge or shade from an earlier item. A value such
                                // as 2 or null falls to the else branch and shows the locked
                                // shade.
                                1 -> {
                                    holder.viewBinding.ivShade.visibility = View.GONE
                                    holder.viewBinding.ivState.visibility = View.VISIBLE
                                    holder.viewBinding.ivState.setImageResource(R.mipmap.ic_completed)
                                }

                                3 -> {
                                    holder.viewBinding.ivShade.visibility = View.GONE
                                    holder.viewBinding.ivState.visibility = View.VISIBLE
                                    holder.viewBinding.ivState.setImageResource(R.mipmap.ic_learning)
                                }

                                else -> {
                                    holder.viewBinding.ivShade.visibility = View.VISIBLE
                                    holder.viewBinding.ivState.visibility = View.GONE
                                }
                            }
                        }
                    }
                })
            .addItemType(
                CARD_EMPTY_TYPE,
                object : OnMultiItemAdapterListener<CurriculumListBean, EmptyVH> {
                    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EmptyVH {
                        val viewBinding =
                            ItemCardEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                        return EmptyVH(viewBinding)
                    }

                    override fun onBind(holder: EmptyVH, position: Int, item: CurriculumListBean?) {
                        // The placeholder animation is loaded again on every bind, and the item
                        // itself is never read.
                        holder.viewBinding.ivCardEmpty.coilLoadGif(R.drawable.hct)
                    }
                }
            )
            .onItemViewType { position, list ->
                list[position].layerType!!
            }
    }

    /**
     * Each holder keeps its binding, so the listener for its type can reach the views directly.
     */
    class TitleVH(val viewBinding: ItemCardTitleBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemVH(val viewBinding: ItemCardContentBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class EmptyVH(val viewBinding: ItemCardEmptyBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
