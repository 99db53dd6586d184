/*
 * Draws grid dividers between RecyclerView cells laid out by a GridLayoutManager, using one
 * drawable for both directions. getItemOffsets reserves room for the dividers around each cell,
 * then onDraw walks the attached children and paints a horizontal bar under each one and, when
 * enabled, a vertical bar to its right, leaving out the bars on the grid's outer edge.
 */
package com.mitario.logiccard.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerDecoration extends RecyclerView.ItemDecoration  {

    /**
     * When false, onDraw never paints vertical bars; the local variable of the same name in onDraw
     * only decides this for one child at a time.
     */
    private boolean isDrawVertical;

    /**
     * Serves both directions: its intrinsic height is the thickness of the horizontal bars and its
     * intrinsic width the thickness of the vertical bars.
     */
    private Drawable mDivider;

    //Drawable类型
    public GridDividerDecoration(Context context, Drawable divider, boolean isDrawVertical) {
        mDivider = divider;
        this.isDrawVertical = isDrawVertical;
    }

    //id类型
    public GridDividerDecoration(Context context, int drawableId, boolean isDrawVertical) {
        mDivider = ContextCompat.getDrawable(context,drawableId);
        this.isDrawVertical = isDrawVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        try {
            final int childCount = parent.getChildCount();

            // The cast expects a GridLayoutManager; if it fails, the exception is caught at the
            // end of the method and nothing is drawn.
            int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();//列数
            int orientation = ((GridLayoutManager)parent.getLayoutManager()).getOrientation();//横向排列还是竖向排列
            // Children in the last row (or column). Example: 7 children in 3 columns gives 1,
            // while 6 children gives 3, because a full last line would otherwise give 0.
            int remain = childCount % column > 0 ? (childCount % column) : column;//最后一行（列）的Item数

            for (int i = 0; i < childCount; i++) {
                boolean isDrawHorizontal = true;//是否绘制横向分割线
                // Example with 3 columns in vertical orientation: i = 2, 5 and 8 end a row, so
                // they get no vertical bar.
                boolean isDrawVertical = (orientation == GridLayoutManager.VERTICAL) && (i+1) % column == 0 ? false : true;//竖向排列时每行最后一个不绘制竖向分割线
                isDrawHorizontal = (orientation == GridLayoutManager.VERTICAL) && (i >= childCount - remain) ? false : isDrawHorizontal;//竖向排列时最后一行不绘制横向分割线
                isDrawHorizontal = (orientation == GridLayoutManager.HORIZONTAL) && (i+1) % column == 0 ? false : isDrawHorizontal;//横向排列时每列最后一个不绘制横向分割线
                isDrawVertical = (orientation == GridLayoutManager.HORIZONTAL) && (i >= childCount - remain) ? false : isDrawVertical;//横向排列时最后一列不绘制竖向分割线

                if (isDrawHorizontal) {
                    //绘制横向分割线
                    drawHorizontalDivider(c, parent, i);
                }
                // The vertical bar needs both the constructor flag and this child's own result to
                // be true.
                if (this.isDrawVertical && isDrawVertical) {
                    //绘制竖向分割线
                    drawVerticalDivider(c, parent, i);
                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount(); //列数
        // Example with 3 columns: layout position 4 gives 4 % 3 + 1 = column 2.
        int itemPosition = parent.getChildLayoutPosition(view) % column + 1;//View所在列，从1开始计数
        outRect.top = 0 ;
        // Every cell, including those in the last row, keeps room for one divider height below it.
        outRect.bottom = mDivider.getIntrinsicHeight();
        // Splits one divider width between each cell's left and right so that every cell loses the
        // same total width. Example: 3 columns and width 30 give left/right of 0/20, 10/10 and
        // 20/0, so each cell loses 20.
        outRect.left = (itemPosition - 1) * mDivider.getIntrinsicWidth() / column;
        outRect.right = (column - itemPosition) * mDivider.getIntrinsicWidth() / column;
    }

    /**
     * 绘制竖向分割线
     */
    private void drawVerticalDivider(Canvas canvas, RecyclerView parent, int position) {
        final View childView = parent.getChildAt(position);
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView
                .getLayoutParams();
        final int top = childView.getTop() - layoutParams.topMargin;
        // Reaches down by one divider height so the vertical bar also fills the crossing with the
        // horizontal bar below it.
        final int bottom = childView.getBottom() + layoutParams.bottomMargin + mDivider.getIntrinsicHeight() ;
        final int left = childView.getRight() + layoutParams.rightMargin;
        final int right = left + mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }

    /**
     * 绘制横向分割线
     */
    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent, int position) {
        final View childView = parent.getChildAt(position);
        final int params = ((RecyclerView.LayoutParams) childView
                .getLayoutParams()).bottomMargin;
        final int top = childView.getBottom() + params;
        final int bottom = top + mDivider.getIntrinsicHeight();
        final int left = childView.getLeft() - ((RecyclerView.LayoutParams) childView
                .getLayoutParams()).leftMargin;
        // Reaches right by one divider width so the bar meets the neighbouring vertical bar at the
        // corner.
        final int right = childView.getRight() + ((RecyclerView.LayoutParams) childView
                .getLayoutParams()).rightMargin + mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);
    }


}
