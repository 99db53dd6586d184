/*
 * Hosts an animation ApplicationListener inside an Android view whose surface can show what lies
 * behind it. The override builds a configuration with 8 bits for each RGBA channel, turns
 * immersive mode off, and uses the flag to choose between a TextureView and a GLSurfaceView. It
 * then passes the listener and configuration to the two-argument initializeForView. A
 * GLSurfaceView result gets a translucent surface and, when isTop is true, is placed on top of its
 * window.
 */
package com.garlanix.spine

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.View
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

class SpineBaseAnimView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0):
    AndroidViewApplication(context,attributeSet,defStyleAttr){

    /**
     * This property is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SpineBaseAdapter

    override fun initializeForView(listener: ApplicationListener, isTop: Boolean,isTextureView:Boolean): View {
        val config = AndroidViewApplicationConfiguration()
        // 支持透明背景
        // 设置RGBA颜色通道，每个通道8位
        val colorBits = 8
        config.a = colorBits // 透明度
        config.b = colorBits
        config.g = colorBits
        config.r = colorBits
        config.useImmersiveMode = false
        config.useTextureView = isTextureView
        val view: View = initializeForView(listener, config)
        // 设置SurfaceView透明
        if (view is GLSurfaceView) {
            view.holder.setFormat(PixelFormat.TRANSLUCENT)
            // This only takes effect for a GLSurfaceView, and with isTop set to true the surface
            // draws above the other views in the same window.
            view.setZOrderOnTop(isTop)
        }
        return view
    }
}
