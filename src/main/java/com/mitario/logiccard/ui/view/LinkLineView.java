/*
 * Draws straight connecting lines on top of this layout's child views, built from pairs of points
 * that each carry an item index. Callers feed points through setLinkLineBean or setView. The first
 * point is held in the pending start fields and the second in the pending end fields, and once
 * both x values are positive a LinkLineBean is appended to newLinkLineBeanList and a redraw is
 * requested. dispatchDraw paints newLinkLineBeanList and copies it into linkLineBeanList, which
 * drawLinkLine then uses as the base of its next list. Removing a line by index reports the index
 * at its other end through OnCancelListener.
 */
package com.mitario.logiccard.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mitario.logiccard.bean.LinkLineBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkLineView extends RelativeLayout {
    private static final String TAG = "LinkLineView";
    /**
     * Pending endpoints of a line being built. An x of 0 means that end is not chosen yet, and
     * every path that completes a line resets these to 0.
     */
    float startX = 0, startY = 0, endX = 0, endY = 0;
    private Paint linePaint;
    private int lineIndex = -1;
    /**
     * Item indices of the pending endpoints. They start at -1, but resets set them to 0.
     */
    private int startIndex = -1, endIndex = -1;

    /**
     * Lines painted in the latest dispatchDraw pass; that pass refills it from
     * newLinkLineBeanList.
     */
    private List<LinkLineBean> linkLineBeanList = new ArrayList<>();
    /**
     * Lines to paint on the next pass. Additions and removals act on this list.
     */
    private List<LinkLineBean> newLinkLineBeanList = new ArrayList<>();

    public LinkLineView(Context context) {
        super(context);
        init();
    }

    public LinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        // Stroke width sets the thickness of drawLine output; the color is set per line at draw
        // time.
        linePaint.setStrokeWidth(SizeUtils.dp2px(3));
    }

    private OnCancelListener mOnCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    /**
     * onCancel receives the index at the opposite end of a line removed by clearLine, not the
     * index that was passed to clearLine.
     */
    public interface OnCancelListener {
        void onCancel(int startIndex);
    }

    /**
     * Appends without checking for a line already at the same indices, so duplicates are drawn
     * twice; null is ignored.
     */
    public void setLinkLineBean(LinkLineBean linkLineBean) {
        if (linkLineBean != null) {
            newLinkLineBeanList.add(linkLineBean);
            LogUtils.e(TAG, "after add:" + newLinkLineBeanList);
            invalidate();
        }
    }

    /**
     * Removes only non-null entries and does not notify the listener; linkLineBeanList empties on
     * the next draw pass.
     */
    public void clearAllLine() {
        Iterator<LinkLineBean> iterator = newLinkLineBeanList.iterator();
        while (iterator.hasNext()) {
            LinkLineBean linkLineBean = iterator.next();
            if (null != linkLineBean) {
                iterator.remove();
                invalidate();
            }
        }
    }

    public void clearLine(int startIndex) {
        Iterator<LinkLineBean> iterator = newLinkLineBeanList.iterator();
        while (iterator.hasNext()) {
            LinkLineBean linkLineBean = iterator.next();
            if (null != linkLineBean) {
                if (startIndex == linkLineBean.getStartIndex()) {
                    iterator.remove();
                    if (null != mOnCancelListener) {
                        mOnCancelListener.onCancel(linkLineBean.getEndIndex());
                    }
                    invalidate();
                } else if (startIndex == linkLineBean.getEndIndex()) {
                    iterator.remove();
                    if (null != mOnCancelListener) {
                        mOnCancelListener.onCancel(linkLineBean.getStartIndex());
                    }
                    invalidate();
                }
            }
        }
    }

    /**
     * The first call with an index that no line touches fills the pending start, and a second call
     * fills the pending end and completes the line. For example, (120, 40, 2) then (300, 80, 5)
     * stores a line from (120, 40) to (300, 80) with indices 2 and 5, then resets the pending
     * state.
     */
    public void setLinkLineBean(float startX, float startY, int lineIndex) {
        LinkLineBean linkLineBean = getLinkLineBean(lineIndex);
        if (null == linkLineBean) {
            if (this.startX == 0) {
                this.startX = startX;
                this.startY = startY;
                this.startIndex = lineIndex;
            } else {
                this.endX = startX;
                this.endY = startY;
                this.endIndex = lineIndex;
            }
            // Picking the same index for both ends discards the whole pending selection.
            if (startIndex == endIndex) {
                this.startX = 0;
                this.startY = 0;
                this.endX = 0;
                this.endY = 0;
                this.startIndex = 0;
                this.endIndex = 0;
                return;
            }
            // Only one end is chosen yet, so wait for the next call.
            if (this.startX <= 0 || this.endX <= 0) {
                return;
            }
            linkLineBean = new LinkLineBean(this.startX
                    , this.startY
                    , this.endX
                    , this.endY
                    , startIndex
                    , endIndex);
            newLinkLineBeanList.add(linkLineBean);

            invalidate();

            this.startX = 0;
            this.startY = 0;
            this.endX = 0;
            this.endY = 0;
            this.startIndex = 0;
            this.endIndex = 0;
        } else {
            // An index that already has a line removes that line, but only when the given x
            // matches one of the line's stored x values; clearLine also removes any other line on
            // that index.
            if (linkLineBean.getStartX() == startX || linkLineBean.getEndX() == startX) {
                clearLine(lineIndex);
                linkLineBeanList.remove(linkLineBean);
            }
        }
    }

    /**
     * Builds a line directly from both endpoints, looking up existing lines by endIndex only. If
     * none exists and both x values are positive, the line is added and the pending state is
     * reset; if either x is not positive, the pending fields keep the values given.
     */
    public void setLinkLineBean(float startX, float startY, float endX, float endY, int startIndex, int endIndex) {
        LinkLineBean linkLineBean = getLinkLineBean(endIndex);
        if (null == linkLineBean) {
            this.startX = startX;
            this.startY = startY;
            this.startIndex = startIndex;
            this.endX = endX;
            this.endY = endY;
            this.endIndex = endIndex;

            if (this.startX <= 0 || this.endX <= 0) {
                return;
            }
            linkLineBean = new LinkLineBean(this.startX
                    , this.startY
                    , this.endX
                    , this.endY
                    , startIndex
                    , endIndex);
            newLinkLineBeanList.add(linkLineBean);
            invalidate();
            this.startX = 0;
            this.startY = 0;
            this.endX = 0;
            this.endY = 0;
            this.startIndex = 0;
            this.endIndex = 0;
        } else {
            // An existing line at endIndex turns this call into a removal of all lines touching
            // endIndex instead of an addition.
            clearLine(endIndex);
            linkLineBeanList.remove(linkLineBean);
        }
    }

    public void setView(float startX, float startY, int lineIndex) {
        // An x equal to a pending endpoint's x deselects that endpoint. Any line sharing an exact
        // (x, y) with either pending endpoint is removed, and only that endpoint's coordinates are
        // cleared; its index stays.
        if (this.startX == startX) {
            Iterator<LinkLineBean> iterator = newLinkLineBeanList.iterator();
            while (iterator.hasNext()) {
                LinkLineBean linkLineBean = iterator.next();
                if (null != linkLineBean) {
                    if ((this.startX == linkLineBean.getStartX() && this.startY == linkLineBean.getStartY())
                            || (this.startX == linkLineBean.getEndX() && this.startY == linkLineBean.getEndY())
                            || (this.endX == linkLineBean.getStartX() && this.endY == linkLineBean.getStartY())
                            || (this.endX == linkLineBean.getEndX() && this.endY == linkLineBean.getEndY())) {
                        iterator.remove();
                        invalidate();
                    }
                }
            }
            this.startX = 0;
            this.startY = 0;
            return;
        } else if (this.endX == startX) {
            Iterator<LinkLineBean> iterator2 = newLinkLineBeanList.iterator();
            while (iterator2.hasNext()) {
                LinkLineBean linkLineBean = iterator2.next();
                if (null != linkLineBean) {
                    if ((this.startX == linkLineBean.getStartX() && this.startY == linkLineBean.getStartY())
                            || (this.startX == linkLineBean.getEndX() && this.startY == linkLineBean.getEndY())
                            || (this.endX == linkLineBean.getStartX() && this.endY == linkLineBean.getStartY())
                            || (this.endX == linkLineBean.getEndX() && this.endY == linkLineBean.getEndY())) {
                        iterator2.remove();
                        invalidate();
                    }
                }
            }
            this.endX = 0;
            this.endY = 0;
            return;
        }
        // Otherwise the point fills the free start slot, or overwrites the end slot when a start
        // is set.
        if (this.startX == 0) {
            this.startX = startX;
            this.startY = startY;
            this.startIndex = lineIndex;
        } else {
            this.endX = startX;
            this.endY = startY;
            this.endIndex = lineIndex;
        }
        // The pending state is not reset after drawing, so a later call with a new x replaces the
        // end point and draws again from the same start.
        if (this.startX > 0 && this.endX > 0) {
            drawLinkLine();
        }
    }

    private void drawLinkLine() {
        LogUtils.e(TAG, "startX:" + startX + ", startY:" + startY + ", endX:" + endX + ", endY:" + endY);

        LogUtils.e(TAG, "before remove:" + linkLineBeanList);
        // Replaces the list with a copy of the lines painted last, so changes made to
        // newLinkLineBeanList since the last draw pass are dropped before the new line is
        // appended.
        newLinkLineBeanList = new ArrayList<>();
        for (LinkLineBean bean : linkLineBeanList) {
            newLinkLineBeanList.add(bean);
        }
        LogUtils.e(TAG, "after remove:" + newLinkLineBeanList);

        LinkLineBean linkLineBean = new LinkLineBean(startX
                , startY
                , endX
                , endY
                , startIndex
                , endIndex);
        newLinkLineBeanList.add(linkLineBean);

        LogUtils.e(TAG, "after add:" + newLinkLineBeanList);

        invalidate();
    }

    /**
     * Returns the first non-null line whose start or end index equals lineIndex, or null when
     * there is none, including when the list is empty.
     */
    public LinkLineBean getLinkLineBean(int lineIndex) {
        if (newLinkLineBeanList.isEmpty()) {
            return null;
        }
        for (LinkLineBean bean : newLinkLineBeanList) {
            if (null != bean) {
                if (lineIndex == bean.getStartIndex() || lineIndex == bean.getEndIndex()) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the lines appear above them.
        super.dispatchDraw(canvas);

        LogUtils.e(TAG, "dispatchDraw");
        // Lines from the previous pass are drawn again in transparent before the current ones
        linePaint.setColor(Color.TRANSPARENT);
        for (LinkLineBean linkLineBean : linkLineBeanList) {
            if (null != linkLineBean)
                canvas.drawLine(linkLineBean.getStartX()
                        , linkLineBean.getStartY()
                        , linkLineBean.getEndX()
                        , linkLineBean.getEndY()
                        , linePaint);
        }
        // Clearing and refilling here keeps linkLineBeanList equal to the non-null lines just
        // painted.
        linkLineBeanList.clear();
        for (LinkLineBean linkLineBean : newLinkLineBeanList) {
            if (null != linkLineBean) {
                // Each bean's color string must be a form Color.parseColor accepts, such as
                // "#RRGGBB"; otherwise it throws IllegalArgumentException during drawing.
                linePaint.setColor(Color.parseColor(linkLineBean.getColorString()));
                canvas.drawLine(linkLineBean.getStartX()
                        , linkLineBean.getStartY()
                        , linkLineBean.getEndX()
                        , linkLineBean.getEndY()
                        , linePaint);
                linkLineBeanList.add(linkLineBean);
            }
        }
    }
}
