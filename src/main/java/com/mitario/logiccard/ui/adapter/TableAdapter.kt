/*
 * Binds a grid of CurriculumEntity cells and decides, for each cell, its focus, marker image,
 * count text and click handling. A type 4 cell checks flickerList. If its letter is found there,
 * the cell loses focus and clicks and shows a flicker gif or a red line mark. Otherwise it shows a
 * checked or unchecked answer icon. Clicks reach the constructor's click lambda through listeners
 * that drop rapid repeats. flickerList is read only while binding, so changes to it show only
 * after the affected rows are rebound.
 */
package com.mitario.logiccard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.ktx.coilLoadGif
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.CurriculumEntity
import com.mitario.logiccard.bean.LineFlickerEntity
import com.mitario.logiccard.databinding.ItemTableBinding

/**
 * click receives the clicked position, currentFlickerNum as read at the moment of the click, and
 * the item.
 */
class TableAdapter(val click: (Int,Int,CurriculumEntity) -> Unit,) : BaseQuickAdapter<CurriculumEntity, TableAdapter.VH>() {

    /**
     * Holds the focusableNum of the type 4 cell most recently bound with the flicker gif. It stays
     * 0 until such a cell binds.
     */
    var currentFlickerNum:Int = 0

    class VH(
        parent: ViewGroup,
        val binding: ItemTableBinding = ItemTableBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    var flickerList: MutableList<LineFlickerEntity> = mutableListOf()

    override fun onBindViewHolder(holder: VH, position: Int, item: CurriculumEntity?) {
        if(item != null){
            // The row height is the screen height divided by 9 with integer division. For example,
            // a 1920 px screen gives rows of 213 px, because the remainder is dropped.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                height = ScreenUtils.getScreenHeight()/9
            }

            if(item.type ==4){
                // A type 4 cell whose letter is in flickerList cannot take focus, even at its
                // focus position.
                holder.binding.layout_2.isFocusable = item.focusableNum == position && !isContains(item.letter)
            }else{
                holder.binding.layout_2.isFocusable = item.focusableNum == position
                holder.binding.selStatus.isVisible = item.focusableNum == position
            }

            holder.binding.tvNum.text = if(item.isCheck) item.countNum else ""

            if(item.type ==4){
                if(item.focusableNum == position){

                    if(isContains(item.letter)){
                        if(!item.isLine){
                            // Only the first entry that is not yet lined is considered. A listed
                            // letter that matches a later entry therefore shows no marker.
                            val f = flickerList.find { !it.isLine }
                            if(f != null && !f.isLine && f.letter == item.letter){
                                // The !! cannot fail here, because focusableNum equalled the
                                // non-null position in the check above.
                                currentFlickerNum = item.focusableNum!!
                                holder.binding.selStatus.isVisible = true
                                holder.binding.selStatus.coilLoadGif(R.drawable.flicker)
                            }else{
                                holder.binding.selStatus.isVisible = false
                            }
                        }else{  //画线标记
                            holder.binding.selStatus.isVisible = true
                            holder.binding.selStatus.setImageResource(R.mipmap.ic_answer_red)
                        }

                    }else{
                        holder.binding.selStatus.isVisible = true
                        if(item.isCheck){
                            holder.binding.tvNum.isVisible = true
                            holder.binding.selStatus.coilLoad(R.mipmap.ic_answer_s)
                        }else{
                            holder.binding.tvNum.isVisible = false
                            holder.binding.selStatus.coilLoad(R.mipmap.ic_answer)
                        }
                    }
                }else{  //取消
                    holder.binding.layout_2.isFocusable = false
                    holder.binding.selStatus.isVisible = false
                }
            }else{
                if(item.isCheck){
                    holder.binding.tvNum.isVisible = true
                    holder.binding.selStatus.coilLoad(R.mipmap.ic_answer_s)
                }else{
                    holder.binding.tvNum.isVisible = false
                    holder.binding.selStatus.coilLoad(R.mipmap.ic_answer)
                }
            }

            // A cell without an answer is marked unclickable and gets no new listener in this
            // bind.
            if(item.answer.isNullOrEmpty()){
                holder.binding.layout_2.isClickable = false
            }else{

                if(item.type == 4){
                    if(!isContains(item.letter)){
                        holder.binding.layout_2.isClickable = true
                        // The timer starts at bind time, so a click within 500 ms of binding is
                        // dropped. For example, a cell bound at 1000 ms ignores a click at 1300
                        // (300 ms elapsed) and fires on a click at 1600 (600 ms elapsed). Each
                        // rebind creates a fresh listener, which restarts the timer.
                        var lastClickTimeMs: Long = System.currentTimeMillis()

                        holder.binding.layout_2.setOnClickListener(DebouncedClickListener(lastClickTimeMs, 500,this,position,item))

                        holder.binding.layout_2.onFocusChangeListener = OnFocusChange(holder)
                    }else{
                        holder.binding.layout_2.isClickable = false
                    }
                }else{
                    holder.binding.layout_2.isClickable = true
                    var lastClickTimeMs: Long = System.currentTimeMillis()

                    // Cells that are not type 4 use a separate listener class, built with the same
                    // arguments.
                    holder.binding.layout_2.setOnClickListener(DebouncedNonLinkingCellClickListener(lastClickTimeMs, 500,this,position,item))

                    holder.binding.layout_2.onFocusChangeListener = OnFocusChange(holder)
                }
            }
        }
    }

    /**
     * Returns true when any entry's letter equals letter under ==, so a null letter matches
     * entries whose letter is null. An empty list gives false.
     */
    private fun isContains(letter: String?): Boolean {
        var isReturn = false
        flickerList.forEach {
            if(it.letter == letter)
                isReturn = true
        }
        return isReturn
    }

    /**
     * Swaps the cell image background between the focused and unfocused drawables whenever the
     * focus changes.
     */
    private inner class OnFocusChange(val holder: VH): View.OnFocusChangeListener{
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if(hasFocus)
                holder.binding.img.setBackgroundResource(R.drawable.icon_challenge_focus)
            else
                holder.binding.img.setBackgroundResource(R.drawable.icon_challenge_no_focus)
        }
    }

}
