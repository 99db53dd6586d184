package com.telvoro.base.helper

/**
 * 接口Exception
 */
class ResponseException(
    val type: IResponseCode,
    val msg: String,
) : Exception(), IResponseException
