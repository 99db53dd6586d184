package com.telvoro.base.helper

/**
 * 业务错误
 */
class ResponseEmptyException : Exception(), IResponseException
