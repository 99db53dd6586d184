/*
 * Mutable holder; every field has a default, so it can be created empty and set later.
 */
package com.mitario.logiccard.bean

data class LineFlickerEntity(

        var letter: String? = null,
        var focusableNum: Int? = null,
        var isLine: Boolean = false,
        var isFlicker: Boolean = false

)
