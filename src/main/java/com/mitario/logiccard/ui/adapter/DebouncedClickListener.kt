/*
 * Forwards a click to the adapter's click callback with the position, the adapter's current
 * flicker number and the item, but only when more than interval milliseconds have passed since the
 * last accepted click.
 */
package com.mitario.logiccard.ui.adapter

import android.view.View

import com.mitario.logiccard.bean.CurriculumEntity

class DebouncedClickListener(
    private var lastClickTimeMs: Long,
    private val interval: Int,
    private val adapter: TableAdapter,
    private val position: Int,
    private val item: CurriculumEntity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTimeMs > interval) {
            adapter.click.invoke(position,adapter.currentFlickerNum,item)
            lastClickTimeMs = now
        }
    }
}
