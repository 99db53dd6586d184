/*
 * Launches WebViewActivity on a fixed page through WebViewActivity.webView, but only for taps more
 * than interval ms after the time stored in lastClickTimeMs. That stored time is then set to the
 * tap's time.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Opens a fixed page in WebViewActivity, throttled so rapid taps do not stack several web view
 * screens.
 */
class AboutChildAgreementClick(
    private val lastClickTimeMs: Ref.LongRef,
    private val interval: Int,
    private val activity: AboutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMs = System.currentTimeMillis()
        // Timestamp is set after the launch call; if that call throws, the next click is not
        // blocked.
        if (currentTimeMs - lastClickTimeMs.element > interval) {
            WebViewActivity.webView(activity, "http://app.portal.example:25603/epg/txt/sxlj/three.html")
            lastClickTimeMs.element = currentTimeMs
        }
    }

}
