/*
 * Immutable record of an id, name, integer stepStage and one InterludeEntity.
 */
package com.mitario.logiccard.bean

data class MathsStepEntity(
    val id: String,
    val name: String,
    val stepStage: Int,
    val interludeEntity: InterludeEntity
)
