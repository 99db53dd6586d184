/*
 * Debounces clicks on a table cell and forwards them to adapter.click with the cell's position and
 * item. The timestamp is a plain Long held by this instance, so only clicks on this same listener
 * object throttle each other.
 */
package com.mitario.logiccard.ui.adapter

import android.view.View

import com.mitario.logiccard.bean.CurriculumEntity

/**
 * Same debounce as DebouncedClickListener; it is the one used for cells whose type is not 4.
 */
class DebouncedNonLinkingCellClickListener(
    private var lastClickTimeMs: Long,
    private val interval: Int,
    private val adapter: TableAdapter,
    private val position: Int,
    private val item: CurriculumEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTimeMs > interval) {
            // Passes the adapter's current flicker number even though these cells never set it.
            adapter.click.invoke(position,adapter.currentFlickerNum,item)
            lastClickTimeMs = now
        }
    }
}
