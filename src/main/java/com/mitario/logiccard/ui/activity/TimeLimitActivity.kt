/*
 * Holds the user on a break screen for a fixed 180-second countdown shown as mm:ss, then resets
 * the stored "USE_TIME" value to 0 and closes. The continue button also resets the value and
 * closes, and the back button is swallowed. The countdown runs as a flow in lifecycleScope, so it
 * stops when the activity is destroyed.
 */
package com.mitario.logiccard.ui.activity

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.tencent.mmkv.MMKV
import com.telvoro.base.mvvm.BaseActivity
import com.mitario.logiccard.databinding.ActivityTimeLimitBinding
import com.mitario.logiccard.ext.secondsToMinutesSeconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TimeLimitActivity : BaseActivity() {
    private val mmkv by lazy { MMKV.defaultMMKV() }
    private val mBinding by ActivityViewBinding(ActivityTimeLimitBinding::class.java, this)

    override fun initView() {
        // Starts at the time the screen opens, so a tap within 500 ms of opening is ignored, as is
        // any tap within 500 ms of the last accepted one.
        var lastClickTime = System.currentTimeMillis()
        mBinding.ivContinue.setOnClickListener {
            val nowClickTimeMs = System.currentTimeMillis()
            if (nowClickTimeMs - lastClickTime > 500) {
                mmkv?.putInt("USE_TIME", 0)
                finish()
                lastClickTime = nowClickTimeMs
            }
        }
        // Swallow the back button so the countdown cannot be skipped
        onBackPressedDispatcher.addCallback {

        }
        val countdownSeconds = 180
        lifecycleScope.launch {
            // 创建一个计时器流
            flow {
                // Emits 180 down to 1, each after a one-second delay, and never emits 0.
                for (i in countdownSeconds downTo 1) {
                    delay(1000L) // 每秒更新一次
                    emit(i)
                }
            }
                .onStart {
                    // Shows the full time at once, before the first one-second delay ends.
                    mBinding.time.text = "03:00"
                }
                .onCompletion { cause ->
                    mBinding.time.text = "00:00"
                    // onCompletion also runs when the collection is cancelled, so the value is
                    // reset and finish is called then as well.
                    mmkv?.putInt("USE_TIME", 0)
                    finish()
                }
                .catch { e ->
                    // 处理任何发射错误
                    throw IllegalStateException(e.message ?: "countDown 出现未知错误")
                }
                .collect { time ->
                    val timePair = secondsToMinutesSeconds(time)
                    // A second part under 10 gets a leading zero, so a pair of (2, 5) shows
                    // "02:05".
                    if (timePair.second < 10) {
                        mBinding.time.text = "0${timePair.first}:0${timePair.second}"
                    } else {
                        mBinding.time.text = "0${timePair.first}:${timePair.second}"
                    }
                }
        }
        mBinding.ivContinue.requestFocus()
    }

    override fun initEvent() {
    }

    override fun loadData(isLoadMore: Boolean) {
    }
}
