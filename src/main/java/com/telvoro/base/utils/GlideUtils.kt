/*
 * Loads an image URL asynchronously into an ImageView through Glide, cropping it to a circle.
 */
package com.telvoro.base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 加载图片
 */
object GlideUtils {

    /**
     * 加载圆形图片
     */
    fun glideCircleUrl(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(imageView)
    }
}
