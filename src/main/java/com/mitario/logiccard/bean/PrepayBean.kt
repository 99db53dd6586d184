/*
 * Carries one read-only codeUrl string, which alone decides data-class equality.
 */
package com.mitario.logiccard.bean

data class PrepayBean(
    val codeUrl: String
)
