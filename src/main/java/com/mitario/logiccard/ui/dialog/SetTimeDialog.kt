/*
 * Shows a centered time picker that fills one RecyclerView from one of two fixed lists of
 * TimeEntity values measured in minutes. A caller installs the hour grid, whose click reports the
 * chosen hour as minutes, and can then install the minute grid with that value to get a total.
 * Each install replaces the layout manager and adapter of the same RecyclerView. The dialog is
 * shown cancelable and sized from the screen width, with a taller window on tablets.
 */
package com.mitario.logiccard.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.mitario.logiccard.R
import com.mitario.logiccard.bean.TimeEntity
import com.mitario.logiccard.databinding.DialogSetTimeBinding
import com.mitario.logiccard.ext.updateAttributes
import com.mitario.logiccard.ui.adapter.SetTimeAdapter

class SetTimeDialog(context: AppCompatActivity) : Dialog(context, R.style.DialogStyles) {
    val ui: DialogSetTimeBinding by DialogViewBinding(DialogSetTimeBinding::class.java, context.lifecycle)
    /**
     * Hour choices are stored in minutes, with hour n stored as n*60; the first entry carries -1
     * rather than an hour.
     */
    val hours= arrayListOf(TimeEntity("不限时间",-1),
        TimeEntity("00小时",0),
        TimeEntity("01小时",60),
        TimeEntity("02小时",120),
        TimeEntity("03小时",180),
        TimeEntity("04小时",240),
        TimeEntity("05小时",300),
        TimeEntity("06小时",360),
        TimeEntity("07小时",420),
        TimeEntity("08小时",480),
        TimeEntity("09小时",540),
        TimeEntity("10小时",600),
        TimeEntity("11小时",660),
        TimeEntity("12小时",720),
        TimeEntity("13小时",780),
        TimeEntity("14小时",840),
        TimeEntity("15小时",900),
        TimeEntity("16小时",960),
        TimeEntity("17小时",1020),
        TimeEntity("18小时",1080),
        TimeEntity("19小时",1140),
        TimeEntity("20小时",1200),
        TimeEntity("21小时",1260),
        TimeEntity("22小时",1320),
        TimeEntity("23小时",1380))
    /**
     * Minute steps from 10 to 60, added to the passed hour value in addMinuteRecyclerView.
     */
    val minutes= arrayListOf(TimeEntity("10分钟",10),
        TimeEntity("20分钟",20),
        TimeEntity("30分钟",30),
        TimeEntity("40分钟",40),
        TimeEntity("50分钟",50),
        TimeEntity("60分钟",60))
    fun addHourRecyclerView(click:(SetTimeDialog, Int)->Unit):SetTimeDialog{
        ui.recyclerView.let {
            it.layoutManager=GridLayoutManager(it.context,5)
            val adapter= SetTimeAdapter()
            adapter.submitList(hours)
            // Debounced clicks report the tapped entry's minute value, falling back to 0 when
            // getItem returns null.
            adapter.setOnDebouncedItemClick { _, view, position ->
                val data = adapter.getItem(position)
                click.invoke(this@SetTimeDialog,data?.minute?:0)
            }
            it.adapter=adapter
        }
        return this
    }
    fun addMinuteRecyclerView(hour:Int,click:(SetTimeDialog, Int)->Unit):SetTimeDialog{
        ui.recyclerView.let {
            it.layoutManager=GridLayoutManager(it.context,3)
            val adapter= SetTimeAdapter()
            adapter.submitList(minutes)
            adapter.setOnDebouncedItemClick { _, view, position ->
                val data = adapter.getItem(position)
                // A null item is ignored; otherwise the total is the passed hour plus the step,
                // e.g. hour 120 and the 30 entry give 150.
                if(data!=null){
                    click.invoke(this@SetTimeDialog,hour+data.minute)
                }
            }
            it.adapter=adapter
        }
        return this
    }
    override fun show() {
        show(true)
    }

    private fun show(cancelable: Boolean) {
        // The window is fetched and configured only after super.show; if it is null, sizing and
        // the transparent background are skipped.
        super.show()
        val window = window ?: return
        setCanceledOnTouchOutside(cancelable)
        setCancelable(cancelable)
        window.updateAttributes {
            gravity = Gravity.CENTER
            width = (ScreenUtils.getAppScreenWidth() * 0.45).toInt()
            // takeIf keeps 78% of the width on tablets and otherwise uses 72%, e.g. a width of 900
            // gives 702 on a tablet and 648 elsewhere.
            height = (width * 0.78).toInt().takeIf { DeviceUtils.isTablet() } ?: (width * 0.72).toInt()
            horizontalMargin = 0f
            verticalMargin = 0f
        }
        window.decorView.background = ColorDrawable(Color.TRANSPARENT)
    }
}
