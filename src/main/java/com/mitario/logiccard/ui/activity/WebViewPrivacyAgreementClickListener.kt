/*
 * Behaves like WebViewAboutUsPrivacyAgreementClickListener and opens the same page as the dialog's
 * privacy link. Its View parameter is non-null, so Kotlin rejects a null argument on entry.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 防快速点击处理
 */
class WebViewPrivacyAgreementClickListener(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {
    /**
     * Opens page one. Clicks within interval milliseconds of the last accepted one are dropped, so
     * the page opens only once.
     */
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict: a click exactly interval milliseconds later is still ignored.
        if (currentTimeMillis - lastClickTimeMs.element > interval) {
            WebViewActivity.webView(activity, "http://app.portal.example:25603/epg/txt/sxlj/one.html")
            lastClickTimeMs.element = currentTimeMillis
        }
    }
}
