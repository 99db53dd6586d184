/*
 * Initializes the app's libraries only when the saved user-agreement flag is true; otherwise
 * startup ends after BaseApp's own onCreate. The public companion init runs its setups in a fixed
 * order: Koin first, then the channel-specific SDKs, toasts, MMKV, screen adaptation and an
 * activity lifecycle callback. The class also acts as Coil's singleton image-loader factory and
 * uses default settings.
 */
package com.mitario.logiccard

import android.app.Application
import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.blankj.utilcode.util.SPStaticUtils
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import com.telvoro.base.BaseApp
import com.mitario.logiccard.config.ChannelConfig
import com.mitario.logiccard.ext.ApplicationLifecycleCallback
import com.mitario.logiccard.ext.initRelink
import com.mitario.logiccard.helper.HGamePayHelper
import com.mitario.logiccard.koin.getAppModule
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import android.app.Activity

class App : BaseApp(),SingletonImageLoader.Factory {

    override fun onCreate() {
        super.onCreate()
       // getBoolean returns false for a key that was never written, so a fresh install skips init
       // here.
       val isAgree =  SPStaticUtils.getBoolean("isAgreeUserAgreement")
        if (isAgree) {
            init(this@App)
        }
    }

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context).build()
    }

    companion object{
        /**
         * Call this at most once per process, because GlobalContext.startKoin refuses to start a
         * second time.
         */
        fun init(app: Application) {
            // Koin starts first so that the global context exists before anything resolves
            // dependencies from it.
            initKoin(app)
            if (ChannelConfig.isNewTVChannel()) {
                initRelink(app)
            }
            // The TV vendor's game-rights SDK answers nothing until it is set up and permitted.
            if (ChannelConfig.isHGame()) {
                HGamePayHelper.init(app)
            }
            Toaster.init(app)
            MMKV.initialize(app)
            // Sets the AutoSize base design to 1920x1080 dp, matched on width; onAdaptBefore then
            // overrides it for each adaptation.
            initAutoSizeConfig()
            // The callback is registered last and applies to every activity created after init
            // returns.
            app.registerActivityLifecycleCallbacks(ApplicationLifecycleCallback())
        }


        private fun initKoin(app: Application) {
            GlobalContext.startKoin {
                androidLogger()
                androidContext(app)
                modules(getAppModule())
            }
        }

        private fun initAutoSizeConfig() {
            AutoSizeConfig.getInstance().setBaseOnWidth(true)
                .setDesignWidthInDp(1920)
                .setDesignHeightInDp(1080)
                .setOnAdaptListener(object : onAdaptListener {
                    override fun onAdaptBefore(target: Any?, activity: Activity?) {
                        // The screen size is read again on each adaptation, so a rotation since
                        // the previous one is picked up; index 0 is the width and index 1 the
                        // height.
                        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
                        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. A null
                        // activity makes the comparison false, so it is treated as portrait with a
                        // 1080x1920 design.
                        val isLandscape = activity?.resources?.configuration?.orientation == 2

                        // 横屏按 1920x1080 设计稿适配，竖屏按 1080x1920
                        AutoSizeConfig.getInstance().setDesignWidthInDp(if (isLandscape) 1920 else 1080)
                        AutoSizeConfig.getInstance().setDesignHeightInDp(if (isLandscape) 1080 else 1920)
                    }

                    override fun onAdaptAfter(target: Any?, activity: Activity?) {
                    }
                })



        }
    }
}
