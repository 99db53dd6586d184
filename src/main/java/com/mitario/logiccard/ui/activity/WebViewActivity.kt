/*
 * Hosts a WebView for the url extra passed by webView, with JavaScript and DOM storage on and a
 * WebJavaMethodInterface exposed as the android object. Link clicks are routed by comparing them
 * with the starting url. Without a url extra, onCreate returns before any setup and nothing is
 * loaded.
 */
package com.mitario.logiccard.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.mitario.logiccard.R
import com.mitario.logiccard.web.WebJavaMethodInterface

/**
 * 展示协议等网页
 */
class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            val url = intent.getStringExtra("url") ?: return
            val origin = Uri.parse(url)
            // 网页通过 android.finishWeb / saveWebString / getWebString / getDevices 调用本地方法
            addJavascriptInterface(WebJavaMethodInterface(), "android")
            // 同站点的链接留在本页打开，其余交给系统浏览器
            webViewClient = object : WebViewClient() {
                @Suppress("OverridingDeprecatedMember", "DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, link: String): Boolean {
                    val target = Uri.parse(link)
                    // The port is not compared, so a link to the same host on another port stays
                    // here. An https link on an http origin opens outside the app.
                    if (target.scheme == origin.scheme && target.host == origin.host) return false
                    // runCatching swallows the exception thrown when no app can handle the link.
                    // True is returned either way, so the WebView never loads it.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, target)) }
                    return true
                }
            }
            loadUrl(url)
        }
    }

    companion object {
        fun webView(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
