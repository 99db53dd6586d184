/*
 * Click helpers for plain views and BaseQuickAdapter item clicks.
 */
package com.telvoro.base.ktx

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.util.setOnDebouncedItemClick

fun View.onSingleClick(interval: Int = 500, isNeedBell: Boolean = false, block: (View) -> Unit) {
    // Starts at setup time, so clicks within interval ms after the listener is set are ignored
    // too. For example, a click 300 ms after setup with interval 500 is ignored.
    var lastClickTime: Long = System.currentTimeMillis()
    setOnClickListener {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime > interval) {
            block(it)
            lastClickTime = clickTime
        }
    }
}



inline fun <T : Any, reified VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnDebouncedItemClick(
    crossinline block: BaseQuickAdapter<T, *>.(View, Int) -> Unit
) {
    // The explicit import outranks this same-package function, so the call goes to the library
    // version.
    setOnDebouncedItemClick { adapter, view, position -> block(adapter, view, position) }
}
