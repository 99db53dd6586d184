/*
 * Holds one curriculum page record with no parceling support. chargingType and episodesNum have no
 * defaults, so every constructor call must supply them.
 */
package com.mitario.logiccard.bean

data class CurriculumPageVo(
    val id:String? =null,
    val curriculumDesc:String? = null,
    val chargingType:Int,
    val episodesNum:Int,
    val imageJson :String? = null,
    var isDone:Int? = null,

    ) {

    /**
     * Equality compares all six properties, including the mutable isDone. Changing isDone changes
     * whether two pages are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurriculumPageVo) return false

        if (id != other.id) return false
        if (curriculumDesc != other.curriculumDesc) return false
        if (chargingType != other.chargingType) return false
        if (episodesNum != other.episodesNum) return false
        if (imageJson != other.imageJson) return false
        if (isDone != other.isDone) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id starts the hash at 0. Each later field is folded in as 31 times the running
        // value plus its own hash.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (curriculumDesc?.hashCode() ?: 0)
        result = 31 * result + chargingType
        result = 31 * result + episodesNum
        result = 31 * result + (imageJson?.hashCode() ?: 0)
        // A null isDone adds 0, so it hashes the same as isDone = 0.
        result = 31 * result + (isDone ?: 0)
        return result
    }
}
