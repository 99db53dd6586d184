/*
 * Spaces grid items evenly: within each row of mItemCount columns, the left and right offsets of
 * neighbouring items always sum to one column gap, and each item gets a row gap on its top or its
 * bottom. Both gaps are given in dp and converted to pixels once, at construction.
 */
package com.telvoro.base.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class GridLayoutDecoration(
        context: Context,
private val mItemSpace: Float = 10f,
private val mItemCount: Int = 6,
mItemSpaceTop: Float = mItemSpace,
private val topOrBottom: Boolean = true
) : RecyclerView.ItemDecoration() {
    private val mColumnSpacing: Int = SizeUtils.dp2px(mItemSpace)
    private val mRowSpacing: Int

    init {
        mRowSpacing = SizeUtils.dp2px(mItemSpaceTop)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position modulo mItemCount, so mItemCount has to match
        // the grid's span count and must not be zero.
        val position = childAdapterPosition % mItemCount
        outRect.right = getRightSpace(position, mItemCount)
        outRect.left = getLeftSpace(position, mItemCount)
        // Only one side gets the row gap, so adjacent rows are exactly one gap apart.
        if (topOrBottom) {
            outRect.top = mRowSpacing
        } else {
            outRect.bottom = mRowSpacing
        }
    }

    private fun getRightSpace(column: Int, spanCount: Int): Int {
        // With a 30 px gap and 3 columns, the right offsets are 20, 10 and 0, and the left offsets
        // are 0, 10 and 20, so each inner gap is 30 and the outer edges get 0.
        return mColumnSpacing - (column + 1) * mColumnSpacing / spanCount
    }

    private fun getLeftSpace(column: Int, spanCount: Int): Int {
        return column * mColumnSpacing / spanCount
    }
}
