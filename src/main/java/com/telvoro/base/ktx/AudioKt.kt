/*
 * Reads sound-setting flags from SPStaticUtils and MMKV, each defaulting to on, and builds
 * ExoPlayer instances for background music, one-shot sounds and video. Every factory builds a
 * player with decoder fallback, full volume and playWhenReady set, so a prepared player starts by
 * itself. Most factories attach a Player.Listener that turns playback states into caller
 * callbacks. Some factories stop and release the player on STATE_ENDED, so it cannot be replayed.
 * The others leave it alive, so it can be reused through exoPlay and must be freed by the caller
 * with releasePlayer.
 */
package com.telvoro.base.ktx

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.blankj.utilcode.util.SPStaticUtils
import com.tencent.mmkv.MMKV

/**
 * 是否开启背景音乐
 */
fun isBackdrop() :Boolean { return SPStaticUtils.getBoolean("is_backdrop_audio", true) }

/**
 * 是否开启提示音
 */
fun isTrumpet() :Boolean { return SPStaticUtils.getBoolean("is_tip_audio", true) }

/**
 * 是否开启答题背景音乐
 */
fun isAnswerBgAudio() :Boolean { return SPStaticUtils.getBoolean("is_answer_bg_audio", true) }

/**
 *答题音效
 */
@get:SuppressLint("CommitPrefEdits")
val isBell : Boolean get() { return MMKV.defaultMMKV()?.getBoolean("is_bell",true)?:true &&
        MMKV.defaultMMKV()?.getBoolean("is_bell_audio",true)?:true }
/**
 * Returns null without building anything when isBackdrop() is false, so callers must null-check.
 * Otherwise the player loops its single item and starts as soon as preparation finishes.
 */
@SuppressLint("CommitPrefEdits")
fun AppCompatActivity.createLoopingPlayer(uri: String): ExoPlayer?
{
    // The buffer values are in ms: keep at least 2500 and at most 25000 buffered, start playing
    // once 1500 is loaded, and resume after a rebuffer once 2000 is loaded. The next factory uses
    // the same values.
    return if (isBackdrop()) ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .setTrackSelector(DefaultTrackSelector(this))
        .setLoadControl(DefaultLoadControl.Builder()
            .setBufferDurationsMs(2500,25000,1500,2000)
            .build())
        .build().apply {
            volume = 1f
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        } else null
}
/**
 * Plays uri once. On STATE_ENDED it stops and releases itself before calling ended, so ended must
 * not touch the returned player, and playing again needs a new player.
 */
@SuppressLint("CommitPrefEdits")
fun Context.createPlayer(uri: String,ended: () -> Unit): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .setTrackSelector(DefaultTrackSelector(this))
        .setLoadControl(DefaultLoadControl.Builder()
            .setBufferDurationsMs(2500,25000,1500,2000)
            .build())
        .build().apply {
            volume = 1f
            audioFormat
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_IDLE -> {
                            Log.e("test", " Player.STATE_IDLE")
                        }
                        ExoPlayer.STATE_ENDED -> {
                            stop()
                            release()
                            ended()
                        }
                    }
                }
            })
            // REPEAT_MODE_OFF is what lets the player reach STATE_ENDED and run the cleanup above.
            repeatMode = Player.REPEAT_MODE_OFF
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
//prepare() 结束釋放再次播放失效
@SuppressLint("CommitPrefEdits")
fun Context.createPlayer(uri: String="asset:///audio_click.mp3"): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .build().apply {
            volume = 1f
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_IDLE -> {
                            Log.e("test", " Player.STATE_IDLE")
                        }
                        ExoPlayer.STATE_ENDED -> {
                            // The caller gets no end signal here; the player is gone once this
                            // runs.
                            stop()
                            release()
                        }
                    }
                }
            })
            repeatMode = Player.REPEAT_MODE_OFF
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
/**
 * With isPlay false, the media item is set but not prepared. The caller must call prepare(), after
 * which playWhenReady makes it start at once. Like the overload above, it releases itself at the
 * end.
 */
@SuppressLint("CommitPrefEdits")
fun Context.createPlayer(uri: String="asset:///audio_click.mp3",isPlay:Boolean=true): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .build().apply {
            volume = 1f
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_ENDED -> {
                            stop()
                            release()
                        }
                    }
                }
            })
            repeatMode = Player.REPEAT_MODE_OFF
            setMediaItem(MediaItem.fromUri(uri))
            if (isPlay) prepare()
        }
/**
 * Video player drawn into surfaceView, with buffering, ready and ended mapped to their states;
 * ended leaves the player unreleased. READY can be entered again after each rebuffer, so ready()
 * may run more than once. With a repeating mode the player loops instead of ending, so ended() is
 * not called.
 */
fun Context.createPlayer(uri: String="asset:///video_splash.mp4",repeatMode : Int = Player.REPEAT_MODE_OFF,surfaceView: SurfaceView, buffering:() ->Unit, ready:() ->Unit, ended: () -> Unit): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .build().apply {
            volume = 1f
            playWhenReady = true
            setVideoSurfaceView(surfaceView)
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_IDLE -> {
                            Log.e("test", " Player.STATE_IDLE")
                        }
                        ExoPlayer.STATE_BUFFERING -> {
                            buffering()
                        }
                        ExoPlayer.STATE_READY -> {
                            ready()
                        }
                        ExoPlayer.STATE_ENDED -> {
                            ended()

                        }
                    }

                }

                // Errors are only logged. The player drops to STATE_IDLE, which is also only
                // logged, and no caller callback fires.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Log.e("test",error.toString())
                }
            })
            // this. is needed because the parameter shadows the player's own repeatMode property.
            this.repeatMode = repeatMode
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
/**
 * Builds a player with no media item and no prepare(), so content must be loaded with exoPlay.
 * ended fires for each finished item, and the player stays usable for the next exoPlay call.
 */
fun Context.createPlayer(ended: () -> Unit): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .build().apply {
            volume = 1f
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_IDLE -> {
                            Log.e("test", " Player.STATE_IDLE")
                        }
                        ExoPlayer.STATE_ENDED -> {
                            ended()

                        }
                    }

                }
            })
            repeatMode =  Player.REPEAT_MODE_OFF
        }
/**
 * Same as the overload above, but start runs on every entry into STATE_READY, including after a
 * rebuffer, not only the first time.
 */
fun Context.createPlayer(start:() -> Unit,ended: () -> Unit): ExoPlayer =
    ExoPlayer.Builder(this)
        .setRenderersFactory(DefaultRenderersFactory(this).setEnableDecoderFallback(true))
        .build().apply {
            volume = 1f
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    when (playbackState) {
                        ExoPlayer.STATE_IDLE -> {
                            Log.e("test", " Player.STATE_IDLE")
                        }
                        ExoPlayer.STATE_READY -> {
                            start()
                        }
                        ExoPlayer.STATE_ENDED -> {
                            ended()
                        }
                    }

                }
            })
            repeatMode =  Player.REPEAT_MODE_OFF
        }


/**
 * setMediaItem replaces whatever was queued and prepare restarts loading. Playback resumes on its
 * own only because the factories leave playWhenReady true. A paused or ended player is not stopped
 * first.
 */
fun exoPlay(exoPlayer: ExoPlayer, uri: String){
    if (exoPlayer.isPlaying) exoPlayer.stop()
    exoPlayer.setMediaItem(MediaItem.fromUri(uri))
    exoPlayer.prepare()
}
/**
 * With isPlay false this does nothing.
 */
fun ExoPlayer.playPlayer(isPlay:Boolean=true){
    if (isPlay) play()
}

/**
 * Does nothing when the player is not playing.
 */
fun ExoPlayer.pausePlayer(){
    if (isPlaying) pause()
}

/**
 * stop is wrapped so that a throw there still lets release() run. After release the player cannot
 * be used again.
 */
fun ExoPlayer.releasePlayer(){
    try {
        stop()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    release()
}
