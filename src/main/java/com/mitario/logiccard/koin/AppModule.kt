/*
 * Both definitions are singletons shared by every injection. ApiService is created from the base
 * module's Retrofit, so the two modules getAppModule returns must be loaded together.
 */
package com.mitario.logiccard.koin

import com.telvoro.base.baseModule
import com.mitario.logiccard.net.ApiService
import com.mitario.logiccard.net.Repository
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 应用的 Koin 模块：接口服务由基础模块的 Retrofit 创建，仓库单例
 */
private val appModule = module {
    single { get<Retrofit>().create(ApiService::class.java) }
    single { Repository() }
}

/**
 * 基础模块（Gson、OkHttp、Retrofit）加上应用模块
 */
fun getAppModule(): List<Module> = listOf(baseModule, appModule)
