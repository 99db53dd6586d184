/*
 * Plays one audio clip at a time through a single MediaPlayer owned by a lazily created singleton,
 * and reports start, pause, completion, error and progress to one Listener. play resets the
 * player, installs the error, prepared and completion callbacks, sets the data source and prepares
 * asynchronously; the prepared callback then calls doStart, which starts playback and a progress
 * ticker of about one tick per second. cancel sets cancelFlag, and play clears it; while it is
 * set, the later callbacks return early, so a cancelled clip never starts or reports. release
 * frees the MediaPlayer and clears the singleton, so the next getInstance builds a fresh player.
 */
package com.telvoro.base.player

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.util.Log
import com.telvoro.base.BaseApp
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come only from getInstance.
 */
class AudioPlayer private constructor() {
    /**
     * One MediaPlayer serves every play call through reset, and it cannot be used again after
     * release.
     */
    private val mMediaPlayer : MediaPlayer = MediaPlayer()
    private var mListener: Listener? = null

    /**
     * doStart, doPause, onCompletion and dealError check this under the lock, so callbacks that
     * arrive after cancel do nothing.
     */
    private var cancelFlag: Boolean = false

    var isPause: Boolean = false
        private set
    /**
     * 语音进度timer
     */
    private var seekDisposable: Disposable? = null


    fun setListener(mListener: Listener?) {
        this.mListener = mListener
    }

    /**
     * 设置要播放的音频文件
     */
    fun play(path: String?, fileName: String?, isLoop: Boolean) {
        synchronized(this) {
            cancelFlag = false

            // reset returns the player to the idle state, so a new data source can be set whatever
            // state the previous clip left it in.
            mMediaPlayer.reset()
            mMediaPlayer.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                    val info = "what: $what, extra:$extra"
                    dealError(info)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true
                }
            })
            mMediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    doStart()
                }
            })
            mMediaPlayer.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer) {
                    this@AudioPlayer.onCompletion()
                }
            })
            /**
             * path 为空时按 fileName 从 assets 中读取音频，
             * 否则直接将 path 作为数据源
             */
            if (path.isNullOrEmpty()) {
                try {
                    val afd = if(fileName!=null) BaseApp.getApplication().assets.openFd(fileName) else null
                    afd?.run {
                        // An asset descriptor covers a slice of the packaged file, so its start
                        // offset and length must be passed along with it.
                        mMediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    }
                } catch (e: IOException) {
                    // Returning here skips prepareAsync, so the listener hears only the error and
                    // no start follows.
                    dealError(e.message)
                    return
                }
            } else {
                try {
                    mMediaPlayer.setDataSource(path)
                } catch (e: IOException) {
                    dealError(e.message)
                    return
                }
            }
            mMediaPlayer.isLooping = isLoop
            // Preparation completes after this call returns, and the prepared listener then calls
            // doStart.
            mMediaPlayer.prepareAsync()
        }
    }

    val isPlaying: Boolean
        get() = mMediaPlayer.isPlaying

    /**
     * 检查路径，如果路径是以 http/https 开头的网络路径，则直接返回
     * 如果路径是 sdcard 中不存在的路径，则抛出【IOException】
     *
     * @param rawPath 要检查的路径
     * @throws IOException 自定义异常抛出
     */
    @Throws(IOException::class)
    private fun checkPath(rawPath: String) {
        // Worked cases: a path with no scheme that starts with the separator is checked, as is the
        // path part of a file URI; a relative path or an http URI passes unchecked.
        val uri = Uri.parse(rawPath)
        val path: String
        var needCheck = false

        // uri scheme == null 则说明是本地文件路径
        if (uri.scheme == null) {
            // This trim drops leading and trailing characters at or below a space, control
            // characters included.
            path = rawPath.trim { it <= ' ' }
            // 空路径或绝对文件路径需要检查
            needCheck = path.isEmpty() || path.startsWith(File.separator)
        } else if (uri.scheme == "file") {
            path = uri.path!!
            needCheck = true
        } else {
            path = rawPath
        }
        if (needCheck) {
            val file = File(path)
            if (!file.exists()) {
                throw IOException("path not exists: $path")
            }
        }
    }

    fun cancel() {
        synchronized(this) {
            // The flag is set under the lock first, so an onPrepared or onCompletion waiting for
            // the lock returns once it gets it.
            cancelFlag = true
            seekDisposable?.dispose()
            mMediaPlayer.reset()
        }
    }


    /**
     * 播放准备完成回调
     */
    fun doStart() {
        synchronized(this) {
            if (cancelFlag) {
                return
            }

            // A running player is left alone, so a second call neither restarts it nor adds
            // another ticker.
            if (mMediaPlayer.isPlaying) {
                return
            }
            isPause = false
            mMediaPlayer.start()
            mListener?.onStarted(mMediaPlayer)
            // Any earlier ticker is disposed before a new one is made, so at most one reports
            // progress.
            seekDisposable?.dispose()
            // The inner subscription loops on an io thread, sleeping one second and emitting until
            // the outer subscriber disposes the emitter.
            val observable:Observable<Int> = Observable.create{ emitter ->
                Observable.just(1).delay(0, TimeUnit.SECONDS, Schedulers.io()).subscribe(Consumer {
                    while (!emitter.isDisposed) {
                        Thread.sleep(1000)
                        emitter.onNext(0)
                    }
                })
            }
            // Each tick forwards the current position and the duration, both in milliseconds, to
            // onSeekChange.
            seekDisposable = with(ExoControlPlayer) { observable.bind() }.subscribe{
                mListener?.onSeekChange(mMediaPlayer.currentPosition,mMediaPlayer.duration)
            }
        }
    }

    /**
     * 播放完成回调函数
     */
    private fun onCompletion() {
        synchronized(this) {
            if (cancelFlag) {
                return
            }
            // stop leaves the player in the stopped state; the next play resets it before reuse.
            mMediaPlayer.stop()
            seekDisposable?.dispose()
        }
        // The listener runs after the lock is released, so other threads are not held up while
        // listener code runs.
        mListener?.onCompletion(mMediaPlayer)
    }

    /**
     * 暂停
     */
    fun doPause() {
        synchronized(this) {
            if (cancelFlag) {
                return
            }
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.pause()
                isPause = true
                mListener?.onPause(mMediaPlayer)
                // Disposing the ticker stops progress callbacks while paused; calling doStart
                // again resumes playback and creates a new ticker.
                seekDisposable?.dispose()
            }
        }
    }

    /**
     * 播放出错
     *
     * @param info
     */
    private fun dealError(info: String?) {
        synchronized(this) {
            if (cancelFlag) {
                return
            }
        }
        mListener?.onError(info)
    }


    fun release(){
        mMediaPlayer.stop()
        mMediaPlayer.release()
        // Clearing instance makes the next getInstance build a new AudioPlayer instead of
        // returning this released one.
        if (instance != null) instance = null
        seekDisposable?.dispose()
        seekDisposable = null
    }

    /**
     * Returns true only on API 23 or newer and only when the player accepted the speed; a rejected
     * speed is logged and gives false.
     */
    fun setPlaySpeed(speed: Float): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                 val playbackParams = mMediaPlayer.playbackParams
                playbackParams.speed = speed
                mMediaPlayer.playbackParams = playbackParams
                result = true
            } catch (e: Exception) {
                Log.e(LOG_TAG, "setPlaySpeed: ", e)
            }
        }
        return result
    }

    /**
     * Turns milliseconds into mm:ss: 125000 gives 125 s, then "02:05"; 9000 gives "00:09"; minutes
     * are not capped, so 6000000 gives "100:00".
     */
    fun calculateTime(timeCount:Int):String{
        var timeCount = timeCount
        timeCount /= 1000
        var minute = 0
        var second = 0
        var time = ""
        if (timeCount >= 60) {
            minute = timeCount / 60
            second = timeCount % 60
            if (minute < 10) {
                if (second < 10) {
                    time = "0$minute:0$second"
                } else {
                    time = "0$minute:$second"
                }
            } else {
                if (second < 10) {
                    time = "$minute:0$second"
                } else {
                    time = "$minute:$second"
                }
            }
        } else {
            second = timeCount
            if (second >= 0 && second < 10) {
                time = "00:0$second"
            } else {
                time = "00:$second"
            }
        }
        return  time
    }


    fun seekTo(s: Int) {
        var s = s
        // Positions are in milliseconds, and any value past the duration is clamped to it.
        if (s > mMediaPlayer.duration) s = mMediaPlayer.duration
        mMediaPlayer.seekTo(s)
    }

    fun seekToPercent(p: Int) {
        var p = p
        if (p > 100) p = 100
        // p is a percentage capped at 100: 50 on a 200000 ms clip seeks to 100000 ms.
        mMediaPlayer.seekTo(mMediaPlayer.duration * p / 100)
    }


    interface Listener {
        fun onStarted(mp: MediaPlayer?)
        fun onCompletion(mp: MediaPlayer?)
        fun onPause(mp: MediaPlayer?)
        fun onError(info: String?)
        /**
         * Both values are in milliseconds, read from the player on each tick.
         */
        fun onSeekChange(progress: Int, totalProgress: Int)
    }

    companion object {
        private const val LOG_TAG = "AudioPlayer"

        /**
         * Volatile, so the unlocked first check in getInstance sees a fully built instance.
         */
        @Volatile
        private var instance: AudioPlayer? = null

        @JvmStatic
        fun getInstance(): AudioPlayer? {
            // Double-checked locking: only the first caller, or a caller after release, takes the
            // class lock and creates the instance.
            if (instance == null) {
                synchronized(AudioPlayer::class.java) {
                    if (instance == null) {
                        instance = AudioPlayer()
                    }
                }
            }
            return instance
        }
    }
}
