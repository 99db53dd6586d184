/*
 * Handles the say-again button of GridCardPlayActivity. An accepted tap sets
 * currentIsQuestionVideo to false and currentPlayType to 1. It then restarts
 * currentQuestionPlayUrl on audioPlayer inside the audio focus callback.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.mitario.logiccard.ext.play
import com.mitario.logiccard.ext.stopPlay
import kotlin.jvm.internal.Ref

/**
 * Replays the current question audio, throttled by the shared click time so repeated taps do not
 * restart playback.
 */
class GridCardPlayActivitySayAgainClickListener(private val lastClickTimeMs: Ref.LongRef, private val interval: Int, private val activity: GridCardPlayActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val currentClickTimeMs = System.currentTimeMillis()
        // With an interval of 500 and the last accepted tap at time 1000, a tap at 1400 is dropped
        // and one at 1501 is accepted. A tap at exactly 1500 is still dropped, because the test is
        // strictly greater.
        if (currentClickTimeMs - lastClickTimeMs.element > interval) {
            // Marks the current playback as audio rather than question video before focus is
            // requested.
            activity.currentIsQuestionVideo = false
            activity.currentPlayType = 1
            // Playback runs only inside the focus callback; a null URL leaves the player
            // untouched.
            activity.mAudioFocusManager.requestFocus {
                activity.currentQuestionPlayUrl?.let {
                    // Stopping first ensures replay restarts from the beginning instead of
                    // overlapping.
                    activity.audioPlayer?.stopPlay()
                    activity.audioPlayer?.play(it)
                }
            }
            lastClickTimeMs.element = currentClickTimeMs//更新上一次点击的时间
        }
    }

}
