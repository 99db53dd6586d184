/*
 * Shows a mixed list of curriculum entries as title rows and image cards, choosing each row's
 * layout from the item's layerType. The init block registers one listener per view type key, and
 * each listener inflates its own binding into a holder and fills it from the item. onItemViewType
 * then maps every position to one of those keys, so the mapping and the registrations must be kept
 * in step. Image cards load the picture with a fade, show the title as the card name and show a
 * done badge from isDone.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.telvoro.base.ktx.coilLoadFade
import com.mitario.logiccard.bean.CurriculumListBean
import com.mitario.logiccard.databinding.ItemCurriculumImgBinding
import com.mitario.logiccard.databinding.ItemCurriculumIpImgBinding
import com.mitario.logiccard.databinding.ItemCurriculumTitleBinding

class CurriculumListAdapter : BaseMultiItemAdapter<CurriculumListBean>() {

    init {
        // addItemType returns the adapter, so the registrations chain, and each one ties a type
        // key to the listener that creates and binds holders for it.
        addItemType(TITLE_TYPE, object : OnMultiItemAdapterListener<CurriculumListBean, TitleVH> {
            // Returning true lets title rows take the whole row width instead of one grid cell.
            override fun isFullSpanItem(itemType: Int) = true

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): TitleVH {
                val viewBinding =
                    ItemCurriculumTitleBinding.inflate(LayoutInflater.from(context), parent, false)
                return TitleVH(viewBinding)
            }

            // A null item sets the text to null, which also clears any title left over from a
            // recycled holder.
            override fun onBind(holder: TitleVH, position: Int, item: CurriculumListBean?) {
                holder.viewBinding.title.text = item?.title
            }
        }).addItemType(IMAGE_ONE_TYPE, object : OnMultiItemAdapterListener<CurriculumListBean, ItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemVH {
                val viewBinding =
                    ItemCurriculumImgBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(viewBinding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: CurriculumListBean?) {
                // With no item the holder is left as it is, so the image, name and badge below are
                // only set for real data.
                item ?: return
                holder.viewBinding.img.coilLoadFade(item.url, 30f)
                holder.viewBinding.name.text = item.title
                // Only isDone equal to 1 shows the badge; any other value, such as 0, hides it
                // with GONE so it takes no space in the card.
                holder.viewBinding.ivState.visibility = if(item.isDone == 1) View.VISIBLE else View.GONE
            }
        }).addItemType(IMAGE_TWO_TYPE, object : OnMultiItemAdapterListener<CurriculumListBean, ItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemVH {
                val viewBinding =
                    ItemCurriculumImgBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(viewBinding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: CurriculumListBean?) {
                item ?: return
                holder.viewBinding.img.coilLoadFade(item.url, 30f)
                holder.viewBinding.name.text = item.title
                holder.viewBinding.ivState.visibility = if(item.isDone == 1) View.VISIBLE else View.GONE
            }
        }).addItemType(IMAGE_THREE_TYPE, object : OnMultiItemAdapterListener<CurriculumListBean, ItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemVH {
                val viewBinding =
                    ItemCurriculumImgBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(viewBinding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: CurriculumListBean?) {
                item ?: return
                holder.viewBinding.img.coilLoadFade(item.url, 30f)
                holder.viewBinding.name.text = item.title
                holder.viewBinding.ivState.visibility = if(item.isDone == 1) View.VISIBLE else View.GONE
            }
        }).addItemType(IMAGE_FOUR_TYPE, object :
            OnMultiItemAdapterListener<CurriculumListBean, ItemIpVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemIpVH {
                val viewBinding =
                    ItemCurriculumIpImgBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemIpVH(viewBinding)
            }

            override fun onBind(holder: ItemIpVH, position: Int, item: CurriculumListBean?) {
                holder.viewBinding.img.coilLoadFade(item?.url, 30f)
            }
        }).onItemViewType {
            // Maps the item's layerType to a registered type key, for example layerType 1 gives
            // TITLE_TYPE (60), 4 gives IMAGE_THREE_TYPE (15), and 2 or 3 fall through to
            // IMAGE_TWO_TYPE (20).
            position, list ->
            val type = list[position]
            when(type.layerType) {
                1 -> TITLE_TYPE
                4 -> IMAGE_THREE_TYPE
                else -> IMAGE_TWO_TYPE
            }
        }
    }

    private fun setOnKeyListener(v: View) {
        v.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val focusFinder = FocusFinder.getInstance()
                when (keyCode) {
                    19 -> {
                        //上
                        val upRoot = view.parent as ViewGroup
                        val upFoused = focusFinder.findNextFocus(upRoot, view, View.FOCUS_UP)
                        if (upFoused == null) {
                            Log.e("tag", "没有焦点");
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }
    }

    class TitleVH(val viewBinding: ItemCurriculumTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * One holder class is shared by every image card type that inflates ItemCurriculumImgBinding,
     * so their onBind bodies can set the same views.
     */
    class ItemVH(val viewBinding: ItemCurriculumImgBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemIpVH(val viewBinding: ItemCurriculumIpImgBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    companion object {
        /**
         * These values act only as keys between onItemViewType and addItemType and must stay
         * distinct from each other.
         */
        private const val TITLE_TYPE = 60
        private const val IMAGE_ONE_TYPE = 30
        private const val IMAGE_TWO_TYPE = 20
        private const val IMAGE_THREE_TYPE = 15
        private const val IMAGE_FOUR_TYPE = 10
    }
}
