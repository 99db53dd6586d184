/*
 * Turns the progress-text seek bar upright by swapping width and height at each stage. onMeasure
 * and onSizeChanged pass the exchanged dimensions to the horizontal base class, and onDraw rotates
 * and translates the canvas so that the base track is drawn vertically. The text is then
 * counter-rotated around its anchor so it reads normally. setProgress calls onSizeChanged again to
 * refresh the cached thumb width, and touches are consumed, so the bar shows values only.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.mitario.logiccard.R
import com.mitario.logiccard.ext.textSize

/**
 *  功能描述：带进度文字的竖直进度条
 */
class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var mPaint = Paint()

    private val mProgressTextRect = Rect()

    private var mThumbWidth: Int = 0

    init {
        init()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base class measures a horizontal bar using the swapped specs, and the next line
        // swaps the result; for example, a 300x40 base measurement becomes a view 40 wide and 300
        // tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // 保存修改的测量结果
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    private fun init() {
        mPaint.isAntiAlias = true
        mPaint.color = ContextCompat.getColor(context, R.color.color_684b22)
        mPaint.textSize = textSize(16f).toFloat()

        // 不可获取焦点
        this.isFocusable = false
        this.isFocusableInTouchMode = false
    }


    /**
     * SeekBar的宽高度与View有关而不是所有的SeekBar都一样
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The base class receives the height as its track length, which matches the rotated
        // drawing in onDraw.
        super.onSizeChanged(h, w, oldh, oldw)
        if (thumb != null) {
            // Thumb的长度
            mThumbWidth = thumb.intrinsicWidth
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        // After the -90° rotation, translating by -height maps a base-frame point (x, y) to (y,
        // height - x), so progress 0 is drawn at the bottom and the bar fills upward.
        canvas.translate((-height).toFloat(), 0f)
        super.onDraw(canvas)

        // 进度值
        var progress = progress.toString() + "%"
        // 得到该文字的长度，就可以达到绘制在中间的目的
        mPaint.getTextBounds(progress, 0, progress.length, mProgressTextRect)

        val progressPercent = this.progress.toFloat() / max
        // 偏移bgThis百分比 想当左移0.5个文字宽度，因为进度不是一直在线的正中间
        val bgOffsetX = (mThumbWidth - mProgressTextRect.width()) / 2f * 1 - mThumbWidth * progressPercent

        // 等同于已经滑动到的进度
        val bgTxtX = height.toFloat() * progressPercent + bgOffsetX
        // Half the width centres the anchor across the narrow side of the bar.
        val bgTxtY = width / 2f + mProgressTextRect.height() / 2f

        Log.e("测试", "thumbX($bgTxtX) -- thumbY($bgTxtY) --thumbOffset($bgOffsetX)")
        // 旋转90度
        canvas.rotate(90f, bgTxtX, bgTxtY)
        // 绘制进度值文字
        canvas.drawText(progress, bgTxtX - mProgressTextRect.width() / 2f - 2, bgTxtY - mProgressTextRect.height() / 2f - 4, mPaint)
    }

    /**
     * 设置进度后重新计算尺寸
     * @param progress 当前进度
     */
    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Passes the current width and height, which the override swaps again before calling
        // super, and re-reads the thumb width after every progress change.
        onSizeChanged(width, height, 0, 0)
    }

    /**
     * Every touch is consumed without calling super, so the user cannot drag the bar.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
