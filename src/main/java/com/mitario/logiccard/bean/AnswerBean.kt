/*
 * Eight nullable text slots, labelled A through H, any of which may be absent.
 */
package com.mitario.logiccard.bean

data class AnswerBean(
    val A: String?,
    val B: String?,
    val C: String?,
    val D: String?,
    val E: String?,
    val F: String?,
    val G: String?,
    val H: String?
)
