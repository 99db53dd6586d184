/*
 * Immutable value whose properties are all nullable and default to null, so any may be omitted.
 */
package com.mitario.logiccard.bean

data class ElementEntities(
    val pageId: String? = null,
    val elementName: String? = null,
    val elementTypeId: Int? = null,
    val elementValue: String? = null,
    val imageJson: String? = null,
    val curriculumPageVo: CurriculumPageVo? = null
)
