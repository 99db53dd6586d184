/*
 * Serialises a map with Gson into an OkHttp request body: a map of name to "a" and age to 3
 * becomes {"name":"a","age":3}.
 */
package com.telvoro.base.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Map 转 JSON 请求体
 */
object MapToJsonUtil {

    private val gson = Gson()

    /**
     * 请求体自带 application/json 类型，值为 null 的键不写入
     */
    fun MapToJSon(map: Map<String, Any?>): RequestBody {
        return gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
