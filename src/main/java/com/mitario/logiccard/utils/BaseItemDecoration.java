/*
 * Draws an optional line under each RecyclerView item, chosen per adapter position by the
 * subclass's getDivider. getItemOffsets reserves the line's width below the item, and onDraw later
 * paints a rectangle into that same band. Both ask getDivider for the same position, so it must
 * give the same line each time, or the paint spills over a neighbour or leaves an empty gap.
 */
package com.mitario.logiccard.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration whose lines are chosen per item by getDivider: each line takes its width as
 * offset below the item and is drawn in that space in its colour.
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;

    public BaseItemDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Called from both getItemOffsets and onDraw for every visible item on each pass, so it should
     * be cheap, and it must not return null because bottomSideLine is read at once.
     */
    public abstract Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item being removed has no adapter position, so this method sets no offset for it.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Divider.SideLine bottom = getDivider(position).bottomSideLine;
        outRect.set(0, 0, 0, bottom.have ? bottom.widthPx : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Divider.SideLine bottom = getDivider(position).bottomSideLine;
            if (!bottom.have || bottom.widthPx <= 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            mPaint.setColor(bottom.color);
            c.drawRect(child.getLeft() + bottom.startPaddingPx, top,
                    child.getRight() - bottom.endPaddingPx, top + bottom.widthPx, mPaint);
        }
    }
}
