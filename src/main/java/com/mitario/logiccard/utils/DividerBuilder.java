/*
 * Collects the bottom line for one Divider, and create falls back to an absent line, so a Divider
 * from create never holds a null line.
 */
package com.mitario.logiccard.utils;

/**
 * Builds a Divider; a side that is not set gets no line.
 */
public class DividerBuilder {

    private Divider.SideLine mBottomSideLine;

    public DividerBuilder setBottomSideLine(boolean have, int color, int widthPx, int startPaddingPx, int endPaddingPx) {
        // A second call replaces the first line.
        mBottomSideLine = new Divider.SideLine(have, color, widthPx, startPaddingPx, endPaddingPx);
        return this;
    }

    public Divider create() {
        Divider.SideLine none = new Divider.SideLine(false, 0, 0, 0, 0);
        return new Divider(mBottomSideLine != null ? mBottomSideLine : none);
    }
}
