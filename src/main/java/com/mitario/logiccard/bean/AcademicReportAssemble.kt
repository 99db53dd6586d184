/*
 * Holds a title together with its list of ListInfo entries.
 */
package com.mitario.logiccard.bean

data class AcademicReportAssemble(
    val title:String,
    val list:List<ListInfo>,
)
