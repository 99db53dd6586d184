/*
 * Adds a keep-alive header and the saved token to every request. When a non-empty domain header is
 * present, it also swaps the URL's scheme, host and port for those of that header, keeping the
 * path and query.
 */
package com.telvoro.base.network

import android.util.Log
import com.blankj.utilcode.util.SPStaticUtils
import com.tencent.mmkv.MMKV
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val oldHttpUrl = originalRequest.url
        val requestBuilder = originalRequest.newBuilder()

        requestBuilder.addHeader("Connection", "Keep-Alive")
        val token = SPStaticUtils.getString("token")
        requestBuilder.addHeader("token", token!!)
        val token2 = MMKV.defaultMMKV()?.getString("token", "")
        // Only whether the MMKV token is empty is logged, never its value.
        Log.d("token---", if (token2!!.isEmpty()) "<empty>" else "<present>")
        var request = requestBuilder.build()
        val domainName = request.header("domain")
        // 若请求头带有 domain，则替换请求的 scheme、host 和 port
        if (null != domainName && domainName.isNotEmpty()) {
            val newHttpUrl = domainName.toHttpUrlOrNull()
            val httBuilder = oldHttpUrl.newBuilder()
            val httpUrl = httBuilder.scheme(newHttpUrl!!.scheme)
                .host(newHttpUrl.host)
                .port(newHttpUrl.port)
                .build()
            requestBuilder.url(httpUrl)
            // The request is rebuilt from requestBuilder, so the headers added above are kept.
            request = requestBuilder.build()
        }
        return chain.proceed(request)
    }
}
