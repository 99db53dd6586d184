/*
 * Publishes the running Application and its context through companion properties once onCreate
 * runs. They are lateinit, so reading either one before that throws.
 */
package com.telvoro.base

import android.app.Application
import android.content.Context

/**
 * 基础 Application：onCreate 中保存全局的 application 与 context
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        context = applicationContext
    }

    companion object {
        /**
         * Also a static field, so Java reads it as App.application.
         */
        @get:JvmName("application")
        lateinit var application: Application

        lateinit var context: Context

        fun getApplication(): Application = application
    }
}
