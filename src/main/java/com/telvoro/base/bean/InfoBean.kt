/*
 * Holds an entry with a required id and an optional videoName and enDescription.
 */
package com.telvoro.base.bean

data class InfoBean(
    val id: String,
    val videoName: String? = null,
    val enDescription: String? = null
)
