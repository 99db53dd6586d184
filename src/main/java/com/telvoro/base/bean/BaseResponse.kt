package com.telvoro.base.bean

/**
 * data is nullable, so callers must check it even when success is true.
 */
data class BaseResponse<D>(
    val data: D?,
    val code: Int,
    val success: Boolean,
    val msg: String,
)
