/*
 * Factories for common character styles, plus an append helper that styles only the newly added
 * text.
 */
package com.telvoro.base.ktx

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.telvoro.base.BaseApp

/**
 * 设置点击事件
 */
fun clickSpan(click: () -> Unit): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            click()
        }

        /**
         * Not calling super drops ClickableSpan's default underline and link colour. The text
         * keeps its current colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}

fun colorSpan(@ColorRes colorRes: Int): ForegroundColorSpan {
    // The colour is resolved once, when the span is created, from BaseApp.context.
    return ForegroundColorSpan(ContextCompat.getColor(BaseApp.context, colorRes))
}

/**
 * AbsoluteSizeSpan(Int) treats size as pixels.
 */
fun sizeSpan(size: Int): AbsoluteSizeSpan {
    return AbsoluteSizeSpan(size)
}

fun boldSpan(): StyleSpan {
    return StyleSpan(Typeface.BOLD)
}

/**
 * 设置Span
 */
fun SpannableStringBuilder.append(
    text: CharSequence?,
    vararg spans: CharacterStyle
): SpannableStringBuilder {
    // Null text leaves the builder unchanged, and no spans are set.
    text ?: return this
    val tempSpans = spans.copyOf()
    val start = length
    append(text)
    for (span in tempSpans) {
        // Spans cover only the appended range. With "ab" already present, appending "cd" styles
        // indices 2 to 4. INCLUSIVE_EXCLUSIVE extends the span to text later inserted at its start
        // but not at its end.
        setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return this
}
