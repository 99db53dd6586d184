/*
 * Fades an ImageView in or out with an AlphaAnimation. Each call clears any running animation,
 * stores a new animation in animation, and attaches a listener that runs the caller's callbacks.
 * fadeOut disables the view while it fades and hides it at the end; fadeIn re-enables the view at
 * the end.
 */
package com.mitario.logiccard.ext

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

var animation: AlphaAnimation? = null

/**
 * 关闭动画、同时回收之前的动画对象
 */
private fun ImageView.releaseAnimation() {
    clearAnimation()
    animation = null
}

/**
 * 渐入显示，动画结束后恢复isEnabled为true并回调
 */
fun ImageView.fadeIn(animationEnd: () -> Unit) {
    // An already visible view is left alone, so a repeated fadeIn neither restarts the fade nor
    // re-runs animationEnd.
    if (visibility == View.VISIBLE) return
    releaseAnimation()

    if (animation == null) {
        animation = AlphaAnimation(0F, 1F)
    }

    animation?.duration = 500L
    animation?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            isEnabled = true
            animationEnd()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    startAnimation(animation)
    // The view is made visible right after the animation starts, so it is drawn rising from alpha
    // 0 over the 500 ms instead of popping in.
    visibility = View.VISIBLE
}

/**
 * 渐出隐藏，动画期间isEnabled为false，结束后隐藏view并回调
 */
fun ImageView.fadeOut(animationStart: () -> Unit, animationEnd: () -> Unit) {
    if (visibility != View.VISIBLE) return

    isEnabled = false

    releaseAnimation()

    if (animation == null) {
        animation = AlphaAnimation(1F, 0F)
    }

    animation?.duration = 1000L

    animation?.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            animationStart()
        }

        override fun onAnimationEnd(animation: Animation) {
            visibility = View.GONE
            animationEnd()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    startAnimation(animation)
}
