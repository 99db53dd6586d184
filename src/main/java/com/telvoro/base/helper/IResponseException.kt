package com.telvoro.base.helper

/**
 * 自定义异常
 */
interface IResponseException
