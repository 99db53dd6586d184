/*
 * Sizing and window helpers: dp converts to pixels by display density, textSize scales against a
 * 1920x1080 reference, and isTelevision checks for the leanback feature.
 */
package com.mitario.logiccard.ext

import android.content.pm.PackageManager
import android.util.Log
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.telvoro.base.BaseApp
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * toInt truncates, so 3 at density 1.5 gives 4, not 5.
 */
val Int.dp: Int
    get() = (this * BaseApp.application.resources.displayMetrics.density).toInt()

val Float.dp: Float
    get() = (this * BaseApp.application.resources.displayMetrics.density)

inline fun Window.updateAttributes(block: WindowManager.LayoutParams.() -> Unit) {
    // Assigning attributes back makes the window apply the changed layout params.
    attributes.apply(block).also { attributes = attributes }
}

fun textSize(textSize: Float): Int {
    val scalaW = ScreenUtils.getScreenWidth() / 1920f
    val scalaH = ScreenUtils.getScreenHeight() / 1080f
    // The smaller ratio governs; on 1280x720 both ratios are 2/3, so 30f becomes 20.
    return (textSize * min(scalaW, scalaH)).roundToInt()
}

//是否是tv设备
fun isTelevision(): Boolean {
    val showTvGuide = BaseApp.application.packageManager
        .hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    if (showTvGuide) {
        Log.d("tao", "Running on a TV Device")
    } else {
        Log.d("tao", "Running on a non-TV Device")
    }
    return showTvGuide
}
