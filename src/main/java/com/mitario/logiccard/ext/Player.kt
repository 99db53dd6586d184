/*
 * Creates media3 ExoPlayer instances with decoder fallback enabled and a listener that turns
 * playback state changes into callbacks. Extensions then load a URI, pause, stop, resume or
 * release the player. play(source) must set and prepare an item before the READY callback can
 * fire.
 */
package com.mitario.logiccard.ext

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer

/**
 * startPlay runs on every switch to READY, including after rebuffering, not only on the first
 * load.
 */
fun AppCompatActivity.initExoPlayer(startPlay: () -> Unit): ExoPlayer {
    // 使用 DefaultRenderersFactory 并设置 setEnableDecoderFallback(true)
    val renderersFactory = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
    val exoPlayer = ExoPlayer.Builder(this).setRenderersFactory(renderersFactory).build()
    exoPlayer.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    startPlay()
                }

                Player.STATE_ENDED -> {
                    // Stopping on ENDED returns the player to idle, so play(source) is needed
                    // again before it can replay.
                    exoPlayer.stop()
                }
            }
        }
    })
    return exoPlayer
}

/**
 * Unlike initExoPlayer, ending is left to the ended callback instead of stopping here, and IDLE is
 * only logged.
 */
fun Context.createPlayer(start: () -> Unit, ended: () -> Unit): ExoPlayer {
    val renderersFactory = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
    val exoPlayer = ExoPlayer.Builder(this).setRenderersFactory(renderersFactory).build()
    exoPlayer.volume = 1f
    exoPlayer.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    start()
                }

                Player.STATE_IDLE -> {
                    Log.e("test", " Player.STATE_IDLE")
                }

                Player.STATE_ENDED -> {
                    ended()
                }
            }
        }
    })
    exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
    return exoPlayer
}

fun ExoPlayer.play(source: String) {
    // playWhenReady is set before prepare so playback begins as soon as the item is ready; any
    // current item is replaced.
    playWhenReady = true
    repeatMode = Player.REPEAT_MODE_OFF
    setMediaItem(MediaItem.fromUri(Uri.parse(source)))
    prepare()
}

fun ExoPlayer.stopPlay() {
    // A paused or buffering player is not playing, so it is left untouched.
    if (isPlaying) {
        stop()
    }
}

fun ExoPlayer.pausePlay() {
    if (isPlaying) {
        pause()
    }
}

fun ExoPlayer.rePlay() {
    // This resolves to the player's own no-argument play(), which resumes the current item rather
    // than reloading it.
    play()
}

fun ExoPlayer.releasePlay() {
    release()
}
