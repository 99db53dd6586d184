/*
 * Mutable score and first-submit flag; both var fields can be reassigned after construction.
 */
package com.mitario.logiccard.bean

data class UserSubmitAndAddBean(
    var userScore:Int,
    var firstSubmit:Boolean,
) {
}
