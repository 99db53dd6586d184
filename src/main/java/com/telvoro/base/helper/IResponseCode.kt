/*
 * Pairs a numeric status code with its message, for enum entries and ResponseException.
 */
package com.telvoro.base.helper

/**
 * 返回状态码
 */
interface IResponseCode {
    val code: Int
    val message: String
}
