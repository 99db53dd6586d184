/*
 * Passes ApiService's class and the params list unchanged to the base get and returns its result.
 */
package com.mitario.logiccard.net

import com.telvoro.base.ktx.get

fun injectApiService(params: List<Any?>) = get(ApiService::class, params)
