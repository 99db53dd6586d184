/*
 * Gives every item the same divider, a bottom line in the set colour and pixel width, which the
 * base decoration gets through getDivider. The shorter constructors default the width to 10 px and
 * the colour to the app's white resource.
 */
package com.mitario.logiccard.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mitario.logiccard.R;

public class RecycleViewItemDecoration extends BaseItemDecoration {

    private  int mWidthPx;

    private  int mColor;

    public RecycleViewItemDecoration(Context context) {
        this(context, 10);
    }

    public RecycleViewItemDecoration(Context context, int widthPx) {
        this(context, widthPx, ContextCompat.getColor(context, R.color.white));
    }

    public RecycleViewItemDecoration(Context context, int widthPx, int color) {
        super(context);
        mWidthPx = widthPx;
        mColor = color;
    }

    /**
     * itemPosition is not read, so no item, not even the last, gets a different divider.
     */
    @Override
    public Divider getDivider(int itemPosition) {

        DividerBuilder builder = new DividerBuilder();

        builder
                .setBottomSideLine(true, mColor, mWidthPx, 0, 0)
                ; //底部横线

        return builder.create();
    }
}
