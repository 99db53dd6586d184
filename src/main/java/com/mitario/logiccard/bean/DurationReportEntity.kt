/*
 * Pairs a report level with a curriculum id. With no arguments it holds DEFAULT_REPORT and the id
 * "-1".
 */
package com.mitario.logiccard.bean

//用于上报功能的封装枚举
//1-启航 2-探索 3-杨帆 4-逐浪
data class DurationReportEntity(
    val reportEnum: DurationReportEnum = DurationReportEnum.DEFAULT_REPORT,
    val curriculumId: String = "-1"
) {
    /**
     * Two entities are equal only when both the level and the curriculum id match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationReportEntity) return false

        if (reportEnum != other.reportEnum) return false
        if (curriculumId != other.curriculumId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reportEnum.hashCode()
        // The id is non-null, so its hash is used directly, with no null fallback.
        result = 31 * result + curriculumId.hashCode()
        return result
    }



}
