/*
 * Registers a Koin module with three singletons: a Gson, an HTTP client, and a Retrofit whose two
 * arguments are resolved from this container.
 */
package com.telvoro.base

import com.google.gson.Gson
import com.telvoro.base.network.createHttpClient
import com.telvoro.base.network.createRetrofit
import org.koin.dsl.module

val baseModule = module {
    single {
        Gson()
    }
    single {
        createHttpClient()
    }
    single {
        createRetrofit(get(),get())
    }
}
