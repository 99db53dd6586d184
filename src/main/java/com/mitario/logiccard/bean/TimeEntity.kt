/*
 * Immutable value holding a time string together with an Int minute.
 */
package com.mitario.logiccard.bean

data class TimeEntity(val time: String,val minute:Int) {
}
