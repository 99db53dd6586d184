/*
 * Sets each grid item's offsets from its own span size, so rows with different item widths still
 * share the gap evenly. Every item, the last row included, gets vertical below it. Layout managers
 * other than GridLayoutManager get no offsets.
 */
package com.mitario.logiccard.ui.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *  网格间距：同一行相邻 item 之间留 horizontal px，行与行之间留 vertical px，行首行尾不留；
 *  item 可以占不同的 span（如 60 列里占 15 或 20），每行按本行的列数平分
 */
class GridMarginItemDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanSize = params.spanSize
        // 本行的列数与该 item 所在列，例如 60 列里占 15 的第 3 个：4 列中的第 2 列（从 0 起）
        val columns = layoutManager.spanCount / spanSize
        val column = params.spanIndex / spanSize
        // Integer split with horizontal 30 and 4 columns gives left/right of 0/23, 7/15, 15/8 and
        // 22/0, so every gap between neighbours adds up to 30.
        outRect.left = column * horizontal / columns
        outRect.right = horizontal - (column + 1) * horizontal / columns
        outRect.bottom = vertical
    }
}
