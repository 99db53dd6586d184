/*
 * Wraps a single PlayMap held in the playInfoMap property.
 */
package com.mitario.logiccard.bean

data class AddrVoInfo(
    val playInfoMap: PlayMap
)
