/*
 * One shared Gson instance serves all calls. A JsonParseException, which also covers Gson's syntax
 * errors, is printed and turned into null.
 */
package com.telvoro.base.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Gson 解析工具
 */
object GsonTools {

    private val gson = Gson()

    /**
     * json 转对象，json 为空或解析失败时返回 null
     */
    fun <T> changeGsonToBean(json: String?, cls: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }
}
