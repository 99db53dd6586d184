/*
 * Loops forever once per second, showing the time elapsed since startTime on the UI thread and
 * counting ticks toward background audio.
 */
package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.ext.formatTime
import kotlinx.coroutines.delay

suspend fun startTimerLoop(startTime:Long, activity: GridCardPlayActivity){
    while (true){
        val elapsedTime = System.currentTimeMillis() - startTime
        activity.runOnUiThread {
            activity.mBinding.time.text = formatTime(elapsedTime)
        }

        //播放背景音
        if(activity.bgSoundCount == 2){
            activity.bgDelayTime++
            if(activity.bgDelayTime == 5){
                activity.playBgAudio()
            }
        }
        delay(1000)
    }
}
