/*
 * Declares a single operation, toAboutAct, which takes the Context to act from.
 */
package com.telvoro.base

import android.content.Context

interface AutoServiceInterface{
    fun toAboutAct(context: Context)
}
