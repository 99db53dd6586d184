/*
 * Builds image URLs by appending HD/ and the given path to BASE_URL.
 */
package com.telvoro.base.network

class UrlConfig {

    companion object{
        fun getImgUrl(url: String) : String {
            var imgBase = BASE_URL
            return "${imgBase}HD/${url}"
        }
    }
}
