/*
 * Holds one curriculum list entry and is Parcelable, so it can be passed between Android
 * components in an Intent or Bundle. The hand-written equals and hashCode cover all sixteen
 * constructor properties, including the mutable isUserDone, doneMaxStepStage and isDone.
 * Reassigning any of these changes the instance's hash.
 */
package com.mitario.logiccard.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurriculumListBean(
    val type: Int = 1,

    val title: String? = null,
    val url: String? = null,
    val elementValue: String? = null,
    val elementName: String? = null,
    val videoUrl: String? = "",
    val curriculumDesc: String? = null,
    val skipType: Int = 1,//0=视频 1=课程详情页


    val layerType: Int? = null,
    var isUserDone: Int = 2,
    val doneStepStage: Int = 0,
    var doneMaxStepStage: Int = 0,
    val chargingType: Int = 0,
    val allAccuracy: String? = null,
    val curriculumId :String? = null,
    var isDone: Int? = null,
) : Parcelable{


    /**
     * Two entries are equal only when every property matches. Nullable fields compare with ==, so
     * two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurriculumListBean) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (elementValue != other.elementValue) return false
        if (elementName != other.elementName) return false
        if (videoUrl != other.videoUrl) return false
        if (curriculumDesc != other.curriculumDesc) return false
        if (skipType != other.skipType) return false
        if (layerType != other.layerType) return false
        // isUserDone is a var, so an entry kept in a HashSet or used as a map key must not have it
        // changed while stored, or lookups will miss it.
        if (isUserDone != other.isUserDone) return false
        if (doneStepStage != other.doneStepStage) return false
        if (doneMaxStepStage != other.doneMaxStepStage) return false
        if (chargingType != other.chargingType) return false
        if (allAccuracy != other.allAccuracy) return false
        if (curriculumId != other.curriculumId) return false
        if (isDone != other.isDone) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is seeded with type, and each later field multiplies the running value by 31
        // and adds its own hash. Null strings add 0; for example, only type = 1 gives 1, then 31
        // for the null title.
        var result = type
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (elementValue?.hashCode() ?: 0)
        result = 31 * result + (elementName?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (curriculumDesc?.hashCode() ?: 0)
        result = 31 * result + skipType
        result = 31 * result + (layerType?.hashCode() ?: 0)
        result = 31 * result + isUserDone
        result = 31 * result + doneStepStage
        result = 31 * result + doneMaxStepStage
        result = 31 * result + chargingType
        result = 31 * result + (allAccuracy?.hashCode() ?: 0)
        result = 31 * result + (curriculumId?.hashCode() ?: 0)
        // A null isDone hashes the same as isDone = 0, but equals still tells them apart, so the
        // two entries only collide.
        result = 31 * result + (isDone ?: 0)
        return result
    }




}
