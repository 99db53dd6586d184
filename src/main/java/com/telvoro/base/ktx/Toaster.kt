/*
 * Shows a toast built from ToastParams, using either a layout-based style or BlackToastStyle2.
 */
package com.telvoro.base.ktx

import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.style.CustomToastStyle
import com.telvoro.base.R
import com.telvoro.base.view.BlackToastStyle2

fun customToasterShow(msg: String, layoutId: Int = R.layout.layout_toast_view) {
    ToastParams().apply {
        text = msg
        style = CustomToastStyle(layoutId)
    }.let {
        Toaster.show(it)
    }
}

fun toasterShow(msg: String) {
    ToastParams().apply {
        text = msg
        style = BlackToastStyle2()
    }.let {
        Toaster.show(it)
    }
}

/**
 * The JVM name keeps this extension from clashing with the static signature of
 * toasterShow(String).
 */
@JvmName("toasterShowText")
fun String.toasterShow() = toasterShow(this)
