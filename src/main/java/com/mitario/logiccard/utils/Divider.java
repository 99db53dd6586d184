/*
 * Fixed description of the line under one item, which BaseItemDecoration reads both for offsets
 * and for drawing.
 */
package com.mitario.logiccard.utils;

/**
 * The lines one item gets from a BaseItemDecoration; built with DividerBuilder.
 */
public class Divider {

    /**
     * One line along a side of the item: its colour, its width in px, and how far it stays
     * short of the item's start and end edges.
     */
    public static class SideLine {
        /**
         * When false the line takes no space and is not drawn, whatever the other fields hold.
         */
        public final boolean have;
        /**
         * Packed ARGB int, handed straight to Paint.setColor.
         */
        public final int color;
        /**
         * Height of the band in px; zero or less draws nothing.
         */
        public final int widthPx;
        public final int startPaddingPx;
        public final int endPaddingPx;

        public SideLine(boolean have, int color, int widthPx, int startPaddingPx, int endPaddingPx) {
            this.have = have;
            this.color = color;
            this.widthPx = widthPx;
            this.startPaddingPx = startPaddingPx;
            this.endPaddingPx = endPaddingPx;
        }
    }

    // 底部横线
    public final SideLine bottomSideLine;

    public Divider(SideLine bottomSideLine) {
        this.bottomSideLine = bottomSideLine;
    }
}
