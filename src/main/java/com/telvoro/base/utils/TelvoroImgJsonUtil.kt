/*
 * Each lookup parses the text again. optString turns a value that is not a string into text, and a
 * missing key gives an empty string.
 */
package com.telvoro.base.utils

import org.json.JSONException
import org.json.JSONObject

/**
 * 解析 imageJson（图片 key 到相对路径的 JSON 对象），取不到时返回空串
 */
object TelvoroImgJsonUtil {

    private const val MAIN_IMAGE = "mainImage"

    /**
     * 取第一张图片
     */
    fun getImage(json: String?): String {
        val obj = parse(json) ?: return ""
        val keys = obj.keys()
        // Takes whichever key the object's iterator yields first, and an empty object gives an
        // empty string.
        return if (keys.hasNext()) obj.optString(keys.next()) else ""
    }

    /**
     * 取 key 对应的图片
     */
    fun getImage(json: String?, key: String): String {
        return parse(json)?.optString(key).orEmpty()
    }

    /**
     * 取主图
     */
    fun getMainImage(json: String?): String = getImage(json, MAIN_IMAGE)

    private fun parse(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }
}
