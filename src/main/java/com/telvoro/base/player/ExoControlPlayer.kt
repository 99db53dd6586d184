/*
 * Wraps a Media3 ExoPlayer in a PlayerView and, when the has_control attribute is true (the
 * default), inflates its own overlay with play/pause button, seek bar, time labels, cover, title
 * and full-screen button. Callers start media with play(), and the player's playback-state
 * listener then drives the UI: ready hides the spinner and cover, starts a one-second progress
 * ticker and shows the controls, while buffering and ending stop the ticker. Clicks, the seek bar
 * and D-pad keys go through togglePlay, pause, rePlay and seek calls, and each state change is
 * reported to OnStateChangeListener as one of the companion state codes. RxJava timers run on the
 * io scheduler and deliver on the main thread through bind(). destroy() releases and nulls the
 * player, so it must be the last call.
 */
package com.telvoro.base.player

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.telvoro.base.R
import com.telvoro.base.bean.ExoEntity
import com.telvoro.base.ktx.coilLoad
import com.telvoro.base.utils.TimingConversionUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ExoControlPlayer : PlayerView {
    /**
     * Read once from the has_control attribute, defaulting to true; when false no control layout
     * is inflated, every control view below stays null, and changeSeekShow and startPlaying return
     * at once.
     */
    private val hasControl: Boolean

    var onStateChangeListener: OnStateChangeListener? = null

    private var ivStartPause: ImageView? = null
    private var clSeekLayout: View? = null
    private var seekBar: SeekBar? = null
    private var pbLoading: ProgressBar? = null
    private var tvTotalProgress: TextView? = null
    private var tvCurrentProgress: TextView? = null
    /**
     * Subscription of the one-second progress ticker; each start disposes the previous one so only
     * one ticker runs, and pause, buffering and end dispose it.
     */
    private var seekDisposable: Disposable? = null
    private var iconPlay: Drawable? = null
    private var iconPause: Drawable? = null
    /**
     * Set to true only when the player reaches ready with playWhenReady set, and reset by play();
     * D-pad left/right seeking is ignored while it is false.
     */
    private var playReady = false

    /**
     * Set when playback ends so the next start/pause click seeks back to 0 instead of toggling
     * play; that click clears it again.
     */
    private var statusPlayEnd = false
    private var ivCover: ImageView? = null
    private var tvVideoName: TextView? = null
    private lateinit var exoEntity: ExoEntity
    /**
     * Last state set, one of the companion state codes; rePlay reads it to restart from 0 after
     * the end.
     */
    var currentState = stateNone
        internal set

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExoFocusPlayer)
        hasControl = typedArray.getBoolean(R.styleable.ExoFocusPlayer_has_control, true)
        if (hasControl) {
            val seekLayoutId = typedArray.getResourceId(
                R.styleable.ExoFocusPlayer_video_layout_seek,
                R.layout.video_layout_seek
            )
            iconPlay = typedArray.getDrawable(R.styleable.ExoFocusPlayer_drawable_play)
            iconPause = typedArray.getDrawable(R.styleable.ExoFocusPlayer_drawable_pause)
            // Read only when controls are enabled, otherwise the flag keeps its false initial
            // value.
            isFullscreen = typedArray.getBoolean(R.styleable.ExoFocusPlayer_isFullscreen, false)
            initSeekLayout(seekLayoutId)
        }

        typedArray.recycle()
        // Stored in the companion, so every new instance overwrites the same shared values.
        dmWidth = context.resources.displayMetrics.widthPixels
        dmHeight = context.resources.displayMetrics.heightPixels
        // exoEntity gets this view's id and the view itself; toggleFullScreen passes it the layout
        // params on each switch.
        exoEntity = ExoEntity(id, this)
        // Decoder fallback lets the renderer try a lower-priority decoder when the first one fails
        // to initialise; playWhenReady true means media starts as soon as it is ready, and
        // playerListener receives every playback-state change.
        player =
            ExoPlayer.Builder(context)
                .setRenderersFactory(
                    DefaultRenderersFactory(context).setEnableDecoderFallback(
                        true
                    )
                ).build()
                .apply {
                    playWhenReady = true
                    addListener(playerListener)
                }
    }

    private fun initSeekLayout(seekLayoutId: Int) {
        // The layout is inflated into this view, so the findViewById lookups below find its
        // children; ids absent from a custom layout leave those fields null.
        LayoutInflater.from(context).inflate(seekLayoutId, this)
        ivCover = findViewById(R.id.ivCover)
        tvVideoName = findViewById(R.id.tvVideoName)
        pbLoading = findViewById(R.id.pbLoading)
        clSeekLayout = findViewById(R.id.clSeekLayout)
        ivStartPause = findViewById(R.id.iv_start_pause)
        seekBar = findViewById(R.id.seekbar_progress)
        tvTotalProgress = findViewById(R.id.tv_total_progress)
        tvCurrentProgress = findViewById(R.id.tv_current_progress)
        ivFullScreen = findViewById(R.id.iv_fullsceen)

        seekBar?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                // Seeks only when the user lets go of the thumb, not on every progress change; the
                // progress value is in milliseconds because the max is set from the player
                // duration.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    player!!.seekTo(seekBar.progress.toLong())
                    changeSeekShow(true)
                }
            })
        ivFullScreen?.setOnClickListener {
            toggleFullScreen()
        }
        ivStartPause?.setOnClickListener {

            // After the end, a click rewinds to 0 instead of toggling; the ready branch of
            // playerListener then decides whether the UI shows playing.
            if (statusPlayEnd) {
                statusPlayEnd = false
                seekBar?.progress = 0
                player?.seekTo(0)
            } else {
                togglePlay()
            }
        }
        // Taps on the overlay toggle the controls only in full screen: they are hidden when the
        // seek layout's visibility equals this view's own visibility and shown otherwise.
        overlayFrameLayout?.setOnClickListener {
            if (isFullscreen) {
                if (clSeekLayout?.visibility == visibility) {
                    hideSeekLayout()
                } else {
                    showSeekLayout()
                }
            }
        }
        ivStartPause?.requestFocus()
    }

    /**
     * Copies the player position, and unless justChangeProgress also the duration, onto the seek
     * bar and time labels, all in milliseconds cut to Int. For example with duration 90000 and
     * position 30000, max becomes 90000, progress 30000, and both labels are formatted by
     * TimingConversionUtil. Ticks and seeks pass true because the max is already set at ready.
     */
    private fun changeSeekShow(justChangeProgress: Boolean = false) {
        if (!hasControl) return
        val seekBar = seekBar ?: return
        if (seekBar.max != player!!.duration.toInt() && !justChangeProgress) {
            seekBar.max = player!!.duration.toInt()
            tvTotalProgress?.let {
                TimingConversionUtil.updateTime(
                    it,
                    seekBar.max
                )
            }
        }
        seekBar.progress = player!!.currentPosition.toInt()
        tvCurrentProgress?.let {
            TimingConversionUtil.updateTime(
                it,
                player!!.currentPosition.toInt()
            )
        }
    }

    /**
     * Mode 0 flips between pause and rePlay, mode 2 only starts playback when not playing, and any
     * other value does nothing.
     */
    private fun togglePlay(hasMode: Int = 0) {
        if (player ==null) return
        when (hasMode) {
            0 -> {
                if (player!!.isPlaying)
                    pause()
                else
                    rePlay()
            }
            2 -> {
                if (!player!!.isPlaying)
                    rePlay()
            }
        }
    }

    private fun startPlaying() {
        if (!hasControl) return
        seekDisposable?.dispose()
        // First emits after one second and then every second; through bind() each tick runs on the
        // main thread, updating the seek bar and reporting position and duration to the listener.
        seekDisposable = Observable.interval(1, TimeUnit.SECONDS).bind().subscribe {
            changeSeekShow(true)
            onStateChangeListener?.onSeekChange(player!!.currentPosition, player!!.duration)
        }
    }

    /**
     * Shows the controls and title, tells the listener, and restarts the hide timer by disposing
     * the previous one, so each call counts from the start again.
     */
    private fun showSeekLayout() {
        val clSeekLayout = clSeekLayout ?: return
        if (clSeekLayout.visibility == GONE) {
            clSeekLayout.visibility = VISIBLE
        }
        if (tvVideoName?.visibility == GONE) {
            tvVideoName?.visibility = VISIBLE
        }
        onStateChangeListener?.isControlDisplay(true)
        seekLayoutDisposable?.dispose()
        // the controls hide again after 8 seconds
        seekLayoutDisposable =
            Observable.timer(8, TimeUnit.SECONDS).bind()
                .subscribe {
                    hideSeekLayout()
                }
        ivStartPause?.requestFocus()
    }

    private fun hideSeekLayout() {
        // Disposed before the null check so a pending hide is cancelled even without a seek
        // layout.
        seekLayoutDisposable?.dispose()

        val clSeekLayout = clSeekLayout ?: return
        if (clSeekLayout.visibility == VISIBLE) {
            clSeekLayout.visibility = GONE
        }
        if (tvVideoName?.visibility == VISIBLE) tvVideoName?.visibility = GONE
        onStateChangeListener?.isControlDisplay(false)
    }

    /**
     * 是否全屏显示
     */
    var isFullscreen = false

    /**
     * 设置全屏播放
     */
    fun isFullScreen(isFull: Boolean) {
        // Only sets the flag; layout params, focus and controls are left unchanged, unlike
        // toggleFullScreen.
        isFullscreen = isFull
    }

    private var ivFullScreen: ImageView? = null
    private var lastFocusView: View? = null
    private var seekLayoutDisposable: Disposable? = null

    /**
     * 切换全屏
     *
     * @return true：切换成功
     */
    private fun toggleFullScreen(): Boolean {
        // Leaving full screen works only if exoEntity reports saved params; otherwise false is
        // returned and the flag, layout and listener stay as they are.
        if (isFullscreen) {
            if (!exoEntity.isSaved)
                return false
            exoEntity.resetParams(layoutParams as ConstraintLayout.LayoutParams)
            requestLayout()
            clearFocus()
            hideSeekLayout()
            lastFocusView?.requestFocus()

        } else {
            // The cast needs an Activity context; the focused view is remembered so it gets focus
            // back when full screen is left.
            lastFocusView = (context as Activity).currentFocus
            exoEntity.saveParams(layoutParams as ConstraintLayout.LayoutParams)
            requestLayout()
            requestFocus()

            showSeekLayout()
        }
        // Flipped only after the layout and focus have changed, and the listener receives the new
        // value.
        isFullscreen = !isFullscreen
        onStateChangeListener?.onFullScreenChange(isFullscreen)
        return true
    }

    /**
     * 播放
     *
     * @param url
     */
    fun play(url: String?, videoName: String?, coverUrl:String?) {
        // Cleared so D-pad seeking stays off until the new item reaches ready.
        playReady = false
        player?.takeIf {
            it.isPlaying
        }?.let {
            it.stop()
        }
        // The cover is shown only when a URL is given; the ready branch of playerListener hides
        // it.
        if(coverUrl !=null){
            ivCover?.visibility = VISIBLE
            ivCover?.coilLoad(coverUrl)
        }
        tvVideoName?.text = videoName
        // The new item replaces the current one; prepare starts loading, after which buffering and
        // ready arrive at playerListener.
        player?.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player?.playWhenReady = true
        player?.prepare()
    }

    /**
     * 销毁
     */
    fun destroy() {
        // The surface is cleared and detached before release, and the listener is nulled first so
        // later player callbacks reach no one; setting player to null also detaches it from this
        // PlayerView, after which pause does nothing because it checks for null.
        player?.stop()
        player?.clearVideoSurface()
        videoSurfaceView?.visibility = INVISIBLE
        visibility = INVISIBLE
        player?.setVideoSurface(null)
        player?.setVideoSurfaceView(null)
        onStateChangeListener = null
        player?.release()
        player = null
        if (hasControl) {
            seekLayoutDisposable?.dispose()
            seekLayoutDisposable = null
            seekDisposable?.dispose()
            seekDisposable = null
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        // Stops the ticker so progress stays put, shows iconPause, lets the screen turn off and
        // reports statePause.
        if (player != null) {
            player?.pause()
            if (hasControl) {
                seekDisposable?.dispose()
                ivStartPause?.setImageDrawable(iconPause)
            }
            keepScreenOn = false
            currentState = statePause
            onStateChangeListener?.onStateChangeListener(
                statePause,
                player,
            )
        }
    }

    fun rePlay() {
        // After the end the player sits at its last position, so it restarts from 0 first;
        // otherwise play resumes where it stopped.
        if (currentState == statePlayEnd) player?.seekTo(0)
        player?.play()
        if (hasControl) {

            startPlaying()
            ivStartPause?.setImageDrawable(iconPlay)
        }
        keepScreenOn = true
        currentState = statePlaying
        onStateChangeListener?.onStateChangeListener(
            statePlaying,
            player
        )
    }

    /**
     * Maps Media3 playback states onto the UI and companion state codes; STATE_IDLE is not
     * handled.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Full update here because the duration is known at ready, which sets the seek
                    // bar max; ready can arrive again after any buffering or seek, so the steps
                    // below rerun each time, reporting stateReady and then statePlaying.
                    changeSeekShow()
                    currentState = stateReady
                    pbLoading?.visibility = GONE
                    if (ivCover?.visibility == View.VISIBLE) {
                        ivCover?.visibility = View.GONE
                    }
                    onStateChangeListener?.onStateChangeListener(
                        stateReady,
                        player
                    )
                    // With playWhenReady set, the player starts by itself, so only the UI and
                    // listener are brought to the playing state here. Otherwise the player was
                    // paused, so it stays paused.
                    if (player!!.playWhenReady) {
                        playReady = true
                        startPlaying()
                        showSeekLayout()
                        keepScreenOn = true
                        currentState = statePlaying
                        ivStartPause?.setImageDrawable(iconPlay)
                        onStateChangeListener?.onStateChangeListener(
                            statePlaying,
                            player
                        )
                    } else {
                        currentState = statePause
                    }
                }
                Player.STATE_BUFFERING -> {
                    // The ticker stops so progress does not move while loading.
                    seekDisposable?.dispose()
                    pbLoading?.visibility = VISIBLE
                    currentState = stateBuffering
                    onStateChangeListener?.onStateChangeListener(
                        stateBuffering,
                        player,
                    )
                }
                Player.STATE_ENDED -> {

                    seekDisposable?.dispose()
                    currentState = statePlayEnd
                    keepScreenOn = false
                    onStateChangeListener?.onStateChangeListener(
                        statePlayEnd,
                        player,
                    )
                    // Pinned to the duration so the bar shows full at the end even if the last
                    // tick came earlier.
                    seekBar?.progress =
                        player!!.duration.toInt()
                    ivStartPause?.setImageDrawable(iconPause)
                    statusPlayEnd = true
                }
            }
        }
    }

    /**
     * Only key-down events are handled. Play keys show the controls, toggle playback and are
     * consumed. Left and right show the controls and seek by the player's back/forward increments
     * only when playReady is set and the player allows the command; then they are consumed, else
     * they go to super for normal focus movement.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> when (event.keyCode) {
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    showSeekLayout()
                    togglePlay()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    showSeekLayout()
                    if (playReady && player?.isCommandAvailable(Player.COMMAND_SEEK_BACK) == true) {
                        // onStartSeek gets the position before the seek, onEndSeek and
                        // onSeekChange the position read after the seek call.
                        onStateChangeListener?.onStartSeek(player!!.currentPosition, player!!.duration)
                        player!!.seekBack()
                        changeSeekShow(true)
                        onStateChangeListener?.onEndSeek(player!!.currentPosition, player!!.duration)

                        onStateChangeListener?.onSeekChange(
                            player!!.currentPosition,
                            player!!.duration
                        )
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    showSeekLayout()
                    if (playReady && player?.isCommandAvailable(Player.COMMAND_SEEK_FORWARD) == true) {
                        onStateChangeListener?.onStartSeek(player!!.currentPosition, player!!.duration)
                        player!!.seekForward()
                        changeSeekShow(true)
                        onStateChangeListener?.onEndSeek(player!!.currentPosition, player!!.duration)
                        onStateChangeListener?.onSeekChange(
                            player!!.currentPosition,
                            player!!.duration
                        )
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only onSeekChange and onFullScreenChange have default bodies; implementers must supply the
     * other four methods.
     */
    interface OnStateChangeListener {
        fun onStateChangeListener(state: Int, player: Player?)
        fun onSeekChange(seek: Long, duration: Long) {}
        fun onFullScreenChange(isFull: Boolean) {}
        fun isControlDisplay(isDisplay: Boolean)
        fun onStartSeek(currentDuration: Long, duration: Long)
        fun onEndSeek(currentDuration: Long, duration: Long)
    }

    companion object {
        /**
         * Shared by all instances and written by each constructor from the display metrics.
         */
        var dmWidth = 0
            internal set
        var dmHeight = 0
            internal set
        /**
         * Codes 0 to 5 stored in currentState and passed to onStateChangeListener.
         */
        const val stateNone = 0
        const val stateBuffering = 1
        const val stateReady = 2
        const val statePause = 3
        const val statePlaying = 4
        const val statePlayEnd = 5


        /**
         * Subscribes on the io scheduler and delivers on the Android main thread, so the timer
         * callbacks can touch views.
         */
        @JvmStatic
        fun <T: Any> Observable<T>.bind():Observable<T> = this.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread())
    }
}
