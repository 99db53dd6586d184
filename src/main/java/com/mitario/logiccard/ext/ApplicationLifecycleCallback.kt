/*
 * Registered as global activity lifecycle callbacks, it keeps non-base activities in
 * ActivityStackManager from creation to destruction. It also runs a one-second tick on the main
 * thread while an activity other than TimeLimitActivity is resumed. Each tick adds one second to
 * USE_TIME in MMKV and, once the limit is reached, opens TimeLimitActivity instead of
 * rescheduling.
 */
package com.mitario.logiccard.ext

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.telvoro.base.mvvm.BaseActivity
import com.telvoro.base.mvvm.v.BaseFrameActivity
import com.telvoro.base.utils.ActivityStackManager
import com.mitario.logiccard.ui.activity.TimeLimitActivity

/**
 * 全局 Activity 生命周期回调
 * 1. 不继承基类的页面（如 Spine 页面）在这里入栈、出栈；基类页面自己入栈
 * 2. 在线时长：页面在前台时每秒给 MMKV USE_TIME（秒）加一，达到 USABLE_TIME（分钟，-1 不限时）时打开休息页
 */
class ApplicationLifecycleCallback : Application.ActivityLifecycleCallbacks {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set on resume and cleared on pause; a tick that finds it null stops without rescheduling.
     */
    private var resumedActivity: Activity? = null

    private val useTimeTick = object : Runnable {
        override fun run() {
            val activity = resumedActivity ?: return
            val mmkv = MMKV.defaultMMKV()
            val useTime = mmkv.getInt("USE_TIME", 0) + 1
            mmkv.putInt("USE_TIME", useTime)
            val usableTime = mmkv.getInt("USABLE_TIME", -1)
            // USE_TIME counts seconds and USABLE_TIME counts minutes: with USABLE_TIME 30, the
            // rest page opens when USE_TIME reaches 1800.
            if (usableTime != -1 && useTime >= usableTime * 60) {
                // 休息页在前台时不计时，它结束时把 USE_TIME 清零
                activity.startActivity(Intent(activity, TimeLimitActivity::class.java))
            } else {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    private fun Activity.isBaseActivity() = this is BaseActivity || this is BaseFrameActivity<*>

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!activity.isBaseActivity()) {
            ActivityStackManager.addActivityToStack(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        // Removing first keeps at most one tick pending, even when two resumes arrive without a
        // pause between them.
        handler.removeCallbacks(useTimeTick)
        if (activity !is TimeLimitActivity) {
            handler.postDelayed(useTimeTick, 1000L)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check: a late pause from an older activity, after a newer one has resumed,
        // leaves the newer one's tick running.
        if (resumedActivity === activity) {
            resumedActivity = null
            handler.removeCallbacks(useTimeTick)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (!activity.isBaseActivity()) {
            ActivityStackManager.popActivityToStack(activity)
        }
    }
}
