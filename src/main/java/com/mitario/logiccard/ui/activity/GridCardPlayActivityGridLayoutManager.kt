/*
 * A 16-column grid layout manager with scrolling disabled in both directions, so the user cannot
 * scroll the grid.
 */
package com.mitario.logiccard.ui.activity

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GridCardPlayActivityGridLayoutManager(context: Context) : GridLayoutManager(context, 16){
    override fun canScrollHorizontally(): Boolean {
        return false
    }
    override fun canScrollVertically(): Boolean {
        return false
    }
}
