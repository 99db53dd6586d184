/*
 * Draws the current progress as "N%" text over a standard seek bar, moving the text along with the
 * thumb. onSizeChanged caches the thumb's intrinsic width, and onDraw uses it to offset the text
 * so that it stays centred over the thumb. Focus is disabled in init and every touch is consumed
 * without being handled, so the user cannot move the bar and only code can set its progress.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.mitario.logiccard.R

/**
 *  功能描述：带进度文字的进度条
 */
class TextSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var mPaint = Paint()

    private val mProgressTextRect = Rect()

    /**
     * Stays 0 until onSizeChanged runs with a thumb drawable present, so the text is not offset
     * for the thumb before then.
     */
    private var mThumbWidth: Int = 0

    init {
        init()
    }

    private fun init() {
        mPaint.isAntiAlias = true
        mPaint.color = ContextCompat.getColor(context, R.color.color_684b22)
        mPaint.textSize = 16f

        // 不可获取焦点
        this.isFocusable = false
        this.isFocusableInTouchMode = false
    }


    /**
     * SeekBar的宽高度与View有关而不是所有的SeekBar都一样
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (thumb != null) {
            // Thumb的长度
            mThumbWidth = thumb.intrinsicWidth
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 进度值
        val progress = progress.toString() + "%"

        // 得到该文字的长度，就可以达到绘制在中间的目的
        mPaint.getTextBounds(progress, 0, progress.length, mProgressTextRect)

        // For example, progress 30 with max 100 gives 0.3.
        val progressPercent = this.progress.toFloat() / max
        // 偏移bgThis百分比 想当左移0.5个文字宽度，因为进度不是一直在线的正中间
        val bgOffsetX = (mThumbWidth - mProgressTextRect.width()) / 2f * 1 - mThumbWidth * progressPercent

        // 等同于已经滑动到的进度
        val bgTxtX = width.toFloat() * progressPercent + bgOffsetX
        // Half the view height plus half the text-bounds height puts the baseline so that the text
        // is centred vertically.
        val bgTxtY = height / 2f + mProgressTextRect.height() / 2f

        // 绘制进度值文字
        canvas.drawText(progress, bgTxtX, bgTxtY, mPaint)
    }

    /**
     * Returns true without calling super, so every touch is consumed and the progress never
     * changes from a drag.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
