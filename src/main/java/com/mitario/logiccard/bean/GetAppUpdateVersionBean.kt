/*
 * Immutable value that Gson fills from JSON, each property bound by SerializedName to the key of
 * the same name.
 */
package com.mitario.logiccard.bean

import com.google.gson.annotations.SerializedName

/**
 * versionBuildData and versionBuildDate are typed Any, so Gson picks their runtime type from the
 * JSON value itself: a JSON number becomes a Double and a string a String.
 */
data class GetAppUpdateVersionBean(
    @SerializedName("apkSrc")
    val apkSrc: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("deleteTag")
    val deleteTag: Int,
    @SerializedName("forcedUpgrade")
    val forcedUpgrade: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("updateId")
    val updateId: String,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("upgradeText")
    val upgradeText: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("versionBuildData")
    val versionBuildData: Any,
    @SerializedName("versionBuildDate")
    val versionBuildDate: Any,
    @SerializedName("versionCode")
    val versionCode: Int
)
