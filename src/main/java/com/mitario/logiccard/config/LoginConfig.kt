/*
 * Builds the JSON request bodies for login and profile updates, and manages the login state cached
 * through SPStaticUtils. loginRequestBody reads the cached member_Id or visitor_Id, adds product
 * and channel fields, and signs them with SHA-256. loginOut clears those cached keys and removes
 * the login_type flag that isLogin reads.
 */
package com.mitario.logiccard.config

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.telvoro.base.config.ProjectConfig
import com.telvoro.base.utils.DateUtils
import com.telvoro.base.utils.MapToJsonUtil
import com.telvoro.base.utils.Sha256Util
import java.util.Date
import okhttp3.RequestBody

object LoginConfig {
    /**
     * 登录参数
     */
    fun loginRequestBody(): RequestBody {
        val body: MutableMap<String, Any> = mutableMapOf()
        val uniqueId: String
        val memberId: String? = SPStaticUtils.getString("member_Id", "")
        // A non-empty member_Id takes priority: it is sent as memberId and reused as uniqueId.
        // Otherwise uniqueId falls back to visitor_Id, which may itself be empty.
        if (!memberId.isNullOrEmpty()) {
            // 存在用户id
            body["memberId"] = memberId
            uniqueId = memberId
        } else {
            // 只存在访客id
            uniqueId = SPStaticUtils.getString("visitor_Id", "")
        }
        body["uniqueId"] = uniqueId
        body["channelId"] = channelId()
        body["nodeId"] = 40100
        body["productId"] = ProjectConfig.getProductId()
        body["productVersioncode"] = AppUtils.getAppVersionCode()
        // This one timestamp string feeds both the signature and requestTime, so both carry the
        // same second; a second call to dateFormat could return a later value.
        val time = DateUtils.dateFormat(Date(), "yyyy-MM-dd HH:mm:ss")
        body["encryptionStr"] = getEncryptionStr(
            ProjectConfig.getProductId(),
            ProjectConfig.getEncryptionStr(),
            uniqueId,
            time!!
        )
        body["requestTime"] = time
        return MapToJsonUtil.MapToJSon(body)
    }

    /**
     * 登出账号，清空账号缓存
     */
    fun loginOut() {
        // Logout writes empty strings to the profile keys and removes login_type. loginRequestBody
        // treats an empty member_Id as a guest and uses visitor_Id.
        SPStaticUtils.remove("login_type")
        SPStaticUtils.put("member_Id", "")
        SPStaticUtils.put("open_Id", "")
        SPStaticUtils.put("nickName", "")
        SPStaticUtils.put("head_url", "")
        SPStaticUtils.put("birthDay", "")
    }

    /**
     * 更新用户资料参数
     * @param nickname 用户昵称
     * @param headPortrait 头像
     * @param birthday 年龄 eg:2008-01-01
     */
    fun getUpdateUserInfoBody(
        nickname: String, headPortrait: String, birthday: String
    ): RequestBody {
        val map: MutableMap<String, Any> = HashMap()
        map["nickname"] = nickname
        map["headPortrait"] = headPortrait
        // cityName and grade are always sent as an empty string and 0, whatever the caller passes.
        map["cityName"] = ""
        map["grade"] = 0
        map["birthday"] = birthday
        return MapToJsonUtil.MapToJSon(map)
    }

    /**
     * 计算encryptionStr 参数
     */
    private fun getEncryptionStr(
        productId: String, encryptionStr: String, uniqueId: String, time: String
    ): Any {
        // The four inputs are joined with no separator in this fixed order, and the SHA-256 of the
        // joined string is returned.
        return Sha256Util.getSHA256("$productId$encryptionStr$uniqueId$time")
    }

    /**
     * 是否登录,true 是登录用户，false未登录用户
     */
    fun isLogin(): Boolean {
        // Only a stored value of exactly 1 counts as logged in. A missing key reads as -1, so once
        // loginOut removes the key this returns false.
        return SPStaticUtils.getInt("login_type", -1) == 1
    }

    /**
     * 返回渠道号：1612278886278631425 (手机)，1612347137339691009 (平板)
     */
    internal fun channelId(): String {
        return if (DeviceUtils.isTablet()) "1612347137339691009" else "1612278886278631425"
    }
}
