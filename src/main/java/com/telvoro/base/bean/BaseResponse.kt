package com.telvoro.base.bean

/**
 * data has the endpoint's own type, so each Repository flow emits it as declared; an endpoint that
 * may answer without data declares D nullable (Any?).
 */
data class BaseResponse<D>(
    val data: D,
    val code: Int,
    val success: Boolean,
    val msg: String,
)
