/*
 * Handles taps on the Spine character of GridCardPlayActivity. It sets the activity's play flags
 * to audio and restarts its question audio once the focus callback runs.
 */
package com.mitario.logiccard.ui.activity

import android.view.View
import com.mitario.logiccard.ext.play
import com.mitario.logiccard.ext.stopPlay
import kotlin.jvm.internal.Ref

/**
 * Same replay behaviour as the other question audio listeners, throttled by the shared click time.
 */
class GridCardPlayActivitySpineClickListener(private val lastClickTimeMs: Ref.LongRef, private val interval: Int, private val activity: GridCardPlayActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val currentClickTimeMs = System.currentTimeMillis()
        if (currentClickTimeMs - lastClickTimeMs.element > interval) {
            // Marks playback as audio before the focus request, even if focus never arrives.
            activity.currentIsQuestionVideo = false
            activity.currentPlayType = 1
            activity.mAudioFocusManager.requestFocus {
                // Stop then play restarts the clip; nothing happens when no URL is set.
                activity.currentQuestionPlayUrl?.let {
                    activity.audioPlayer?.stopPlay()
                    activity.audioPlayer?.play(it)
                }
            }
            // Only accepted taps move the stored time, so a burst of taps inside the interval
            // cannot keep pushing the window forward.
            lastClickTimeMs.element = currentClickTimeMs//更新上一次点击的时间
        }
    }
}
