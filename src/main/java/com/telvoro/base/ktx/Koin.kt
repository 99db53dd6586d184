/*
 * Helpers that resolve instances from the default global Koin container. Each lookup takes a class
 * and an optional parameter list. An empty or null list resolves with no parameters; otherwise the
 * list is handed to Koin as definition parameters. The reified and lazy variants all route through
 * the two KClass-based functions.
 */
package com.telvoro.base.ktx

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

/**
 * Koin ktx拓展
 */

fun getGlobalKoin(): Koin = KoinPlatformTools.defaultContext().get()

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> get(params: List<Any>? = null): T = get(T::class, params)

/**
 * Throws on the Koin side if no definition matches, unlike getOrNull.
 */
fun <T : Any> get(clazz: KClass<T>, param: List<Any?>? = null): T {
    return if (param == null || param.isEmpty()) {
        getGlobalKoin().get(clazz)
    } else {
        // The list is copied into a ParametersHolder, so null entries are allowed here.
        getGlobalKoin().get(clazz) { ParametersHolder(param.toMutableList()) }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> getOrNull(params: List<Any>? = null): T? = getOrNull(T::class, params)

fun <T : Any> getOrNull(clazz: KClass<T>, params: List<Any>? = null): T? {
    return if (params == null || params.isEmpty()) {
        getGlobalKoin().getOrNull(clazz)
    } else {
        // The list is spread into parametersOf.
        getGlobalKoin().getOrNull(clazz) { parametersOf(*params.toTypedArray()) }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> inject(params: List<Any>? = null): Lazy<T> = lazy { get<T>(params) }

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> injectOrNull(params: List<Any>? = null): Lazy<T?> = lazy { getOrNull<T>(params) }
