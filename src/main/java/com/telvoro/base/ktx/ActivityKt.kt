/*
 * Routes back presses to a lambda through a dispatcher callback bound to the activity's lifecycle,
 * and passes the context to the first AutoServiceInterface provider's toAboutAct.
 */
package com.telvoro.base.ktx

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.telvoro.base.AutoServiceInterface
import java.util.ServiceLoader

/**
 *  desc   : kt OnBackPress
 */
fun AppCompatActivity.onBackPressed(callback: () -> Unit) {
    onBackPressedDispatcher.addCallback(this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback()
            }
        })
}

fun Context.tokenExpire(){
    // Uses the first provider ServiceLoader finds; with none registered, indexing the empty list
    // throws.
    val loadImplClazz = ServiceLoader.load(AutoServiceInterface::class.java).toList()[0]
    loadImplClazz?.apply {
        this.toAboutAct(this@tokenExpire)
    }
}
