/*
 * Builds the HTTP stack: createHttpClient makes an OkHttp client that adds headers and then logs
 * each call, and createRetrofit binds such a client to BASE_URL with Gson conversion.
 */
package com.telvoro.base.network

import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 服务器地址：默认为线上地址，系统属性 logiccard.baseUrl 可指向别的服务器（如 http://127.0.0.1:8080/）
 */
val BASE_URL: String get() = System.getProperty("logiccard.baseUrl", "http://app.sample.example/")

/**
 * BASE_URL is a getter, so the property is read on each build.
 */
fun createRetrofit(okHttpClient: OkHttpClient, gson: Gson) = Retrofit.Builder()
    .baseUrl(BASE_URL)
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .build()

/**
 * Redirects are not followed, and idle pooled connections close after 15 seconds.
 */
fun createHttpClient() = OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(10, TimeUnit.SECONDS)
    .retryOnConnectionFailure(true)
    .followRedirects(false)
    .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
    .addInterceptor(HeaderInterceptor())
    .apply {
        // Added after HeaderInterceptor, so it logs the request with the token and any rewritten
        // host already in place.
        addInterceptor(HttpLoggingInterceptor { Log.i("httpRequest", it) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
            // The token value is masked, but bodies are logged in full.
            redactHeader("token")
        })
    }
    .build()
