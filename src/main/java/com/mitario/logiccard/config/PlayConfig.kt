/*
 * Returns a JSON string holding one PlayDomain entry, {"PlayDomain":"hmmp4.media.example"}; on a
 * JSONException the object stays empty.
 */
package com.mitario.logiccard.config

import org.json.JSONException
import org.json.JSONObject

object PlayConfig {
    /**
     * 更新VideoPlay播放域名
     */
    fun getPlayConfig(): String {
        val jsonStr = JSONObject()
        try {

            jsonStr.put("PlayDomain", "hmmp4.media.example")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonStr.toString()
    }
}
