/*
 * Serializable record of an answer's content, id and Boolean result, all nullable.
 */
package com.mitario.logiccard.bean

import java.io.Serializable

data class AnswerInfoBean(
    val content: String?,
    val id: String?,
    val result: Boolean?
):Serializable
