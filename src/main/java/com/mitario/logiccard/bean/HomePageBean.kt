/*
 * Describes one page record as Gson reads it from JSON. Each @SerializedName maps a JSON key onto
 * the property below it, and the nested Expand type holds the elements found under both expandList
 * and tiledList. Properties typed Any keep whatever Gson builds for that key, such as a map, a
 * list, a string or a double, so callers must check and cast them before use. Expand.isSelected is
 * the one var, so it is the only value callers can change after parsing.
 */
package com.mitario.logiccard.bean

import com.google.gson.annotations.SerializedName

/**
 * Without a no-arg constructor, Gson fills these fields by reflection instead of running this
 * constructor. A key missing from the JSON therefore leaves its property null, zero or false even
 * where the Kotlin type is non-null: a payload without channelName yields a bean whose channelName
 * is null despite the String type, and reading it fails only when used.
 */
data class HomePageBean(
    @SerializedName("channelName")
    val channelName: String,
    @SerializedName("expandList")
    val expandList: List<Expand>,
    @SerializedName("id")
    val id: String,
    @SerializedName("imageJson")
    val imageJson: String,
    @SerializedName("isShowTheTitle")
    val isShowTheTitle: Int,
    @SerializedName("isShowTheTitleStr")
    val isShowTheTitleStr: String,
    @SerializedName("layerType")
    val layerType: Any,
    @SerializedName("pageAbbreviation")
    val pageAbbreviation: String,
    @SerializedName("pageAlias")
    val pageAlias: String,
    @SerializedName("pageCode")
    val pageCode: String,
    @SerializedName("pageType")
    val pageType: String,
    @SerializedName("pageTypeId")
    val pageTypeId: Int,
    @SerializedName("pagesList")
    val pagesList: Any,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("rotationList")
    val rotationList: Any,
    @SerializedName("tiledList")
    val tiledList: List<Expand>,
    @SerializedName("videosList")
    val videosList: Any
) {
    /**
     * Gson matches isSelected on its own name because it has no annotation, and it stays false
     * when the JSON lacks that key. It takes part in the generated equals and hashCode, so
     * flipping it makes two otherwise equal elements compare unequal. It also changes the hash of
     * an element already kept in a hash set or used as a map key.
     */
    data class Expand(
        @SerializedName("apkStorageEntity")
        val apkStorageEntity: Any,
        @SerializedName("channelId")
        val channelId: String,
        @SerializedName("col")
        val col: Any,
        @SerializedName("collectionEntity")
        val collectionEntity: Any,
        @SerializedName("curriculumPageVo")
        val curriculumPageVo: CurriculumPageVo,
        @SerializedName("elementAlias")
        val elementAlias: Any,
        @SerializedName("elementChannelName")
        val elementChannelName: Any,
        @SerializedName("elementCode")
        val elementCode: String,
        @SerializedName("elementDescription")
        val elementDescription: String,
        @SerializedName("elementId")
        val elementId: String,
        @SerializedName("elementName")
        val elementName: String,
        @SerializedName("elementProductName")
        val elementProductName: Any,
        @SerializedName("elementType")
        val elementType: String,
        @SerializedName("elementTypeId")
        val elementTypeId: Int,
        @SerializedName("elementValue")
        val elementValue: String,
        @SerializedName("embeddedAppsEntity")
        val embeddedAppsEntity: Any,
        @SerializedName("id")
        val id: String,
        @SerializedName("imageJson")
        val imageJson: String,
        @SerializedName("karaokeEntity")
        val karaokeEntity: Any,
        @SerializedName("pageAbbreviation")
        val pageAbbreviation: Any,
        @SerializedName("pageAlias")
        val pageAlias: Any,
        @SerializedName("pageChannelName")
        val pageChannelName: Any,
        @SerializedName("pageCode")
        val pageCode: Any,
        @SerializedName("pageId")
        val pageId: String,
        @SerializedName("pageProductName")
        val pageProductName: Any,
        @SerializedName("pageVo")
        val pageVo: Any,
        @SerializedName("pictureBookLangCategory")
        val pictureBookLangCategory: Any,
        @SerializedName("pictureBookLangCategoryStr")
        val pictureBookLangCategoryStr: Any,
        @SerializedName("relationCurriculumNums")
        val relationCurriculumNums: Any,
        @SerializedName("row")
        val row: Any,
        @SerializedName("sizeX")
        val sizeX: Any,
        @SerializedName("sizeY")
        val sizeY: Any,
        @SerializedName("sort")
        val sort: Int,
        @SerializedName("subarea")
        val subarea: String,
        @SerializedName("templatePicture")
        val templatePicture: Any,
        @SerializedName("thirdPartyAppsEntity")
        val thirdPartyAppsEntity: Any,
        @SerializedName("versionCode")
        val versionCode: String,
        @SerializedName("videoInfoPageVo")
        val videoInfoPageVo: Any,
        var isSelected: Boolean
    )
}
