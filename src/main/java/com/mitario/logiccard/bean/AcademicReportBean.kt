/*
 * A list of ListInfo entries, with totalCount stored separately from the list's size.
 */
package com.mitario.logiccard.bean

data class AcademicReportBean(
    val totalCount:Int,
    val list:List<ListInfo>
)
