package com.telvoro.base.ktx

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.crossfade
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Scale
import coil3.transform.CircleCropTransformation
import coil3.transform.RoundedCornersTransformation
import com.telvoro.base.R

/**
 *  扩展函数
 *  ImageView 植入静态图片 占位图
 */
fun ImageView.coilLoad(
    url: Any?,
    @DrawableRes placeholderRes: Int = 0,
) {
    // Create an image loader.
    val imageLoader = context.imageLoader
    // Create an image request with data and target.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            //占位图 placeholderRes=0->当前图片占位
            if (placeholderRes == 0) placeholder(this@coilLoad.drawable) else placeholder(placeholderRes)
        }.build()
    // Enqueue or execute the image request.
    imageLoader.enqueue(request)
}
fun ImageView.coilLoad(
    url: Any?,
    onSuccess: () ->Unit,
) {
    // Create an image loader.
    val imageLoader = context.imageLoader
    // Create an image request with data and target.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .listener(object :ImageRequest.Listener{
            override fun onStart(request: ImageRequest) {
                super.onStart(request)
            }
            override fun onError(request: ImageRequest, result: ErrorResult) {
                super.onError(request, result)
            }
            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
            }
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                onSuccess()
            }
        })
        .apply {
            // The image already shown stays visible until the new one arrives, instead of
            // blanking.
            placeholder(this@coilLoad.drawable)        //占位图 当前图片占位
        }.build()
    // Enqueue or execute the image request.
    imageLoader.enqueue(request)
}
fun ImageView.coilLoad2(
    url: Any?,
    onSuccess: () ->Unit,
) {
    // Create an image loader.
    val imageLoader = context.imageLoader
    // Create an image request with data and target.
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            placeholder(this@coilLoad2.drawable)        //占位图 当前图片占位
            // The request is decoded at screen size, and both caches are off, so every call loads
            // the source again.
            size(resources.displayMetrics.widthPixels,resources.displayMetrics.heightPixels)
            memoryCachePolicy(CachePolicy.DISABLED)
            diskCachePolicy(CachePolicy.DISABLED)
        }
        .listener(object :ImageRequest.Listener{
            override fun onStart(request: ImageRequest) {
                super.onStart(request)
            }
            override fun onError(request: ImageRequest, result: ErrorResult) {
                super.onError(request, result)
            }
            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
            }
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                onSuccess()
            }
        })
        .build()
    // Enqueue or execute the image request.
    imageLoader.enqueue(request)
}

fun ImageView.coilLoadFade(
    url: Any?,
    radius:Float,
) {
    // Create an image loader.
    val imageLoader = context.imageLoader
    // Create an image request with data and target.
        val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            crossfade(true)
            // The second call sets the crossfade duration to 300 ms, which also enables it.
            crossfade(300)
            transformations(RoundedCornersTransformation(radius))
        }.build()
    // Enqueue or execute the image request.
    imageLoader.enqueue(request)
}

/**
 * 加载圆形头像
 */
fun ImageView.coilLoadCircle(
    url: Any?,
) {
    // Create an image loader.
    val imageLoader = context.imageLoader
    // Create an image request with data and target.
    val request = ImageRequest.Builder(context )
        .data(url)
        .target(this)
        .apply {
            crossfade(true)
            crossfade(300)
            // FILL scales the image to cover the view before the circle crop, so the circle has no
            // empty edges.
            scale(Scale.FILL)
            transformations(CircleCropTransformation())
        }.build()
    // Enqueue or execute the image request.
    imageLoader.enqueue(request)
}

/**
 * The same drawable shows while loading and on failure; the default is a white rounded background.
 */
fun ImageView.coilLoad(
    url: Any?,
    radius:Float,
    @DrawableRes drawableResId:Int = R.drawable.bg_color_white_radio_20,
) {
    val imageLoader = context.imageLoader
    imageLoader.enqueue(
        // Create an image request with data and target.
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .crossfade(true)
            .placeholder(drawableResId)
            .error(drawableResId)
            .transformations(RoundedCornersTransformation(radius))
            .build()
    )
}


/**
 * 加载gif图片
 */
fun ImageView.coilLoadGif(
    url: Any?,
){
    // A new ImageLoader is built on each call so GIF decoding is available without changing the
    // shared loader; it does not share the shared loader's memory cache.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // API 28 and above use AnimatedImageDecoder, which is backed by the platform
            // ImageDecoder; older versions fall back to GifDecoder.
            if (SDK_INT >= Build.VERSION_CODES.P) {
                add(AnimatedImageDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    imageLoader.enqueue(
        // Create an image request with data and target.
        ImageRequest.Builder(context)
            .data(url)
            .target(this)
            .build()
    )
}
