/*
 * Plays one short raw sound at a time through a single shared SoundPool. Each create builds a new
 * pool with one stream, releases the old pool, then plays the sound once its asynchronous load
 * completes.
 */
package com.telvoro.base.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * 短音效播放：每次播放前先释放上一次的 SoundPool
 */
object SoundPoolUtil {

    private var soundPool: SoundPool? = null

    /**
     * 加载 raw 音效并在加载完成后播放一次，loop 为额外循环次数（0 不循环）
     */
    fun create(context: Context, rawResId: Int, loop: Int) {
        val pool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        releaseSoundPool()
        soundPool = pool
        pool.setOnLoadCompleteListener { sp, sampleId, status ->
            if (status == 0) {
                sp.play(sampleId, 1f, 1f, 1, loop, 1f)
            }
        }
        pool.load(context, rawResId, 1)
    }

    fun releaseSoundPool() {
        soundPool?.release()
        soundPool = null
    }
}
