/*
 * Reads four custom attributes in the constructor and attaches one compound drawable on the
 * requested side. The typed array is recycled once the values are copied out. The drawable is then
 * sized with setBounds, because setCompoundDrawables uses the bounds already set on the drawable.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.mitario.logiccard.R

/**
 *  带图标的文字：drawable_src 按 drawable_width x drawable_height（0 取图片原尺寸）放在文字的
 *  drawable_location 一侧（left、top、right、bottom）
 */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        val drawable = typedArray.getDrawable(R.styleable.DrawableTextView_drawable_src)
        val drawableWidth = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_width, 0)
        val drawableHeight = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_drawable_height, 0)
        val location = typedArray.getInt(R.styleable.DrawableTextView_drawable_location, LEFT)
        typedArray.recycle()

        if (drawable != null) {
            // Each side falls back to the intrinsic size on its own. Width 0 and height 40px keeps
            // the intrinsic width with a 40px height, so the aspect ratio can change.
            drawable.setBounds(0, 0,
                if (drawableWidth > 0) drawableWidth else drawable.intrinsicWidth,
                if (drawableHeight > 0) drawableHeight else drawable.intrinsicHeight)
            // 与 attrs 中 drawable_location 的枚举值一一对应
            when (location) {
                TOP -> setCompoundDrawables(null, drawable, null, null)
                RIGHT -> setCompoundDrawables(null, null, drawable, null)
                BOTTOM -> setCompoundDrawables(null, null, null, drawable)
                else -> setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    companion object {
        private const val LEFT = 0
        private const val TOP = 1
        private const val RIGHT = 2
        private const val BOTTOM = 3
    }
}
