/*
 * Shows animated Spine scenes in a libGDX surface, either a full level-select map or one level's
 * background. When level is negative, create() loads six skeleton/state pairs; otherwise it loads
 * only the background pair, and the other fields stay null so every use is null-safe. render()
 * advances, poses and draws whatever is loaded each frame. A Handler on the creating thread drives
 * the random level animations, but each animation change is posted to the GL thread through
 * Gdx.app.postRunnable. Focus changes, pause and resume clear and restart tracks, and newFocus
 * decides whether resume() plays one focused level or restarts the random loop.
 */
package com.mitario.logiccard.spine

import android.os.Handler
import android.view.View
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonJson
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug
import com.mitario.logiccard.R
import com.mitario.logiccard.config.ChannelConfig

/**
 * Lets the scale expressions read the config's isBubugao() check inline; when it is true they use
 * the smaller factors (0.5 and 0.35 instead of 0.6 and 0.4).
 */
private val ChannelConfig.isBubugao get() = isBubugao()

/**
 * The completion callback runs at the end of create(), so it is reached only after every skeleton
 * for this level has loaded.
 */
class MainSpineAdapter(private val level: Int = -1, private val completion: (MainSpineAdapter) -> Unit) : ApplicationAdapter() {

    // Each atlas owns the textures its skeleton draws with, so it must outlive its skeleton and is
    // released only in dispose().
    private var atlas: TextureAtlas? = null
    private var atlas1: TextureAtlas? = null
    private var atlas2: TextureAtlas? = null
    private var atlas3: TextureAtlas? = null
    private var atlas4: TextureAtlas? = null
    private var atlas5: TextureAtlas? = null

    private var camera: OrthographicCamera? = null

    private var batch: PolygonSpriteBatch? = null

    private var renderer: SkeletonRenderer? = null

    private var debugRenderer: SkeletonRendererDebug? = null

    private var state: AnimationState? = null
    private var state1: AnimationState? = null
    private var state2: AnimationState? = null
    private var state3: AnimationState? = null
    private var state4: AnimationState? = null
    private var state5: AnimationState? = null


    private var skeleton: Skeleton? = null
    private var skeleton1: Skeleton? = null
    private var skeleton2: Skeleton? = null
    private var skeleton3: Skeleton? = null
    private var skeleton4: Skeleton? = null
    private var skeleton5: Skeleton? = null

    private var animateName = ""

    // Candidates for the random loop; values 1 to 4 map to state2 through state5.
    private val nums = arrayListOf(1, 2, 3, 4)
    // The no-argument Handler binds to the Looper of the thread that builds the adapter, so
    // loopRunnable runs there and not on the GL thread.
    private val handler = Handler()

    // Each flag stays false until its level has been played once by the loop, and decides between
    // replacing the track and queuing onto it.
    private var isCreate2 = false
    private var isCreate3 = false
    private var isCreate4 = false
    private var isCreate5 = false
    // Set only by resume(); before the first pause/resume cycle the loop always replaces tracks.
    private var isResume = false

    // Plays one randomly chosen level animation once, then reschedules itself.
    private val loopRunnable = object : Runnable {
        // Track changes go through postRunnable because render() updates the same AnimationState
        // objects on the GL thread, while the returned seconds set the wait before the next pick.
        override fun run() {
            val onceTime = when (nums.random()) {
                1 -> {
                    Gdx.app.postRunnable {
                        // After a resume the play is queued behind whatever the track holds, so it
                        // does not cut off a running entry; otherwise it replaces the track
                        // outright.
                        if (isResume && isCreate2) {
                            setAnimate(state2, "animation", loop = false)
                        } else {
                            isCreate2 = true
                            state2?.setAnimation(0, "animation", false)
                        }
                    }

                    // Fixed wait in seconds for this branch instead of one read from skeleton
                    // data.
                    2.6667f
                }

                2 -> {
                    Gdx.app.postRunnable {
                        if (isResume && isCreate3) {
                            setAnimate(state3, "animation", loop = false)
                        } else {
                            isCreate3 = true
                            state3?.setAnimation(0, "animation", false)
                        }
                    }
                    skeleton2?.let { animationDuration(it) } ?: 0f
                }

                3 -> {
                    Gdx.app.postRunnable {
                        if (isResume && isCreate4) {
                            setAnimate(state4, "animation", loop = false)
                        } else {
                            isCreate4 = true
                            state4?.setAnimation(0, "animation", false)
                        }
                    }

                    skeleton3?.let { animationDuration(it) } ?: 0f
                }

                4 -> {
                    Gdx.app.postRunnable {
                        if (isResume && isCreate5) {
                            setAnimate(state5, "animation", loop = false)
                        } else {
                            isCreate5 = true
                            state5?.setAnimation(0, "animation", false)
                        }
                    }

                    skeleton4?.let { animationDuration(it) } ?: 0f
                }

                else -> 0f
            }
            // Seconds become milliseconds and are truncated, so 2.6667f waits 2666 ms; a 0f result
            // reposts at once.
            handler.postDelayed(this, (onceTime * 1000).toLong())
        }
    }

    // Reads the duration of the skeleton's first animation and gives 0f when the data has no
    // animations.
    private fun animationDuration(skeleton: Skeleton): Float {
        return skeleton.data?.animations?.firstOrNull()?.duration ?: 0f
    }

    override fun create() {
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch()
        renderer = SkeletonRenderer().apply {
            setPremultipliedAlpha(false)
        }

        // The debug renderer is set up here and in render() but has no draw call.
        debugRenderer = SkeletonRendererDebug().apply {
            setBoundingBoxes(false)
            setRegionAttachments(false)
        }

        // The background is always loaded; the character and the four level skeletons exist only
        // on the map (level < 0).
        createSpine1()

        if (level < 0) {
            createSpine()
            createSpine2()
            createSpine3()
            createSpine4()
            createSpine5()
        }

        completion(this)
    }

    private fun createSpine1() {
        // Atlas and JSON paths come from the same level switch, so they always name a matching
        // pair.
        atlas1 = TextureAtlas(Gdx.files.internal(getAtlasName()))

        val levelSkeletonData = SkeletonJson(atlas1).readSkeletonData(Gdx.files.internal(getSkeletonName()))
        skeleton1 = Skeleton(levelSkeletonData)
        when (level) {
            2 -> {
                // Screen height divided by the data height less a fixed margin; with a 1080 px
                // screen and a data height of 1150, the scale is 1080 / 1080 = 1.0. Width is
                // scaled on its own, so the scene stretches non-uniformly.
                val h1 = (Gdx.graphics.height / (levelSkeletonData.height - 70)).toFloat()
                val w1 = (Gdx.graphics.width / (levelSkeletonData.width - 429)).toFloat()
                skeleton1?.setScale(w1, h1)
                // For level 2 only, the background is also shifted left by 6% of the screen width.
                skeleton1?.setPosition(-(Gdx.graphics.width * 0.06f), 0f)
            }

            4 -> {
                val h1 = (Gdx.graphics.height / (levelSkeletonData.height - 70)).toFloat()
                val w1 = (Gdx.graphics.width / (levelSkeletonData.width - 169)).toFloat()
                skeleton1?.setScale(w1, h1)
            }

            3, 1 -> {
                val h1 = (Gdx.graphics.height / (levelSkeletonData.height - 29)).toFloat()
                val w1 = (Gdx.graphics.width / (levelSkeletonData.width - 39)).toFloat()
                skeleton1?.setScale(w1, h1)
            }

            else -> {
                val h1 = (Gdx.graphics.height / (levelSkeletonData.height - 20)).toFloat()
                val w1 = (Gdx.graphics.width / (levelSkeletonData.width - 39)).toFloat()
                skeleton1?.setScale(w1, h1)
            }
        }

        val stateData1 = AnimationStateData(levelSkeletonData)
        state1 = AnimationState(stateData1)
        state1?.timeScale = 1f
        // The first animation in the data becomes the looping background animation and is kept for
        // resume(); the call fails if the data has no animations.
        animateName = levelSkeletonData.animations.first().name
        state1?.setAnimation(0, animateName, true)
    }

    private fun createSpine() {
        atlas = TextureAtlas(Gdx.files.internal("spines/巴克队长切片.atlas"))
        val skeletonData = SkeletonJson(atlas).readSkeletonData(Gdx.files.internal("spines/巴克队长切片.json"))
        skeleton = Skeleton(skeletonData)
        // The scale is uniform, from screen height only; with a 1080 px screen, a data height of
        // 900 and factor 0.6, it is 1.2 × 0.6 = 0.72.
        skeleton?.setScale(
            (Gdx.graphics.height / skeletonData.height) * if (ChannelConfig.isBubugao) {
                0.5f
            } else {
                0.6f
            }, (Gdx.graphics.height / skeletonData.height) * if (ChannelConfig.isBubugao) {
                0.5f
            } else {
                0.6f
            }
        )
        // Positions are screen fractions in pixels, which match because resize() sets the camera
        // to the screen size with a bottom-left origin.
        skeleton?.setPosition(Gdx.graphics.width * 0.06f, Gdx.graphics.height * 0.12f)

        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.timeScale = 1f
        state?.setAnimation(0, "idle", true)
    }

    private fun createSpine2() {
        atlas2 = TextureAtlas(Gdx.files.internal("spines/level1qie.atlas"))


        val levelSkeletonData = SkeletonJson(atlas2).readSkeletonData(Gdx.files.internal("spines/level1qie.json"))
        skeleton2 = Skeleton(levelSkeletonData)
        skeleton2?.setScale(
            (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }, (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }
        )
        skeleton2?.setPosition(Gdx.graphics.width * 0.26f, Gdx.graphics.height * 0.3f)

        // No animation is set here, so the level stays on its setup pose until the loop,
        // firstAnimation() or setAnimation() fills track 0.
        val stateData2 = AnimationStateData(levelSkeletonData)
        state2 = AnimationState(stateData2)
        state2?.timeScale = 1f
    }

    private fun createSpine3() {
        atlas3 = TextureAtlas(Gdx.files.internal("spines/level2.atlas"))

        val levelSkeletonData = SkeletonJson(atlas3).readSkeletonData(Gdx.files.internal("spines/level2.json"))
        skeleton3 = Skeleton(levelSkeletonData)
        skeleton3?.setScale(
            (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }, (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }
        )
        skeleton3?.setPosition(Gdx.graphics.width * 0.45f, Gdx.graphics.height * 0.12f)

        val stateData3 = AnimationStateData(levelSkeletonData)
        state3 = AnimationState(stateData3)
        state3?.timeScale = 1f
    }

    private fun createSpine4() {
        atlas4 = TextureAtlas(Gdx.files.internal("spines/level3qie.atlas"))
        val levelSkeletonData = SkeletonJson(atlas4).readSkeletonData(Gdx.files.internal("spines/level3qie.json"))
        skeleton4 = Skeleton(levelSkeletonData)
        skeleton4?.setScale(
            (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }, (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }
        )
        skeleton4?.setPosition(Gdx.graphics.width * 0.63f, Gdx.graphics.height * 0.38f)

        val stateData4 = AnimationStateData(levelSkeletonData)
        state4 = AnimationState(stateData4)
        state4?.timeScale = 1f
    }

    private fun createSpine5() {
        atlas5 = TextureAtlas(Gdx.files.internal("spines/level4.atlas"))
        val levelSkeletonData = SkeletonJson(atlas5).readSkeletonData(Gdx.files.internal("spines/level4.json"))
        skeleton5 = Skeleton(levelSkeletonData)
        skeleton5?.setScale(
            (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }, (Gdx.graphics.height / levelSkeletonData.height) * if (ChannelConfig.isBubugao) {
                0.35f
            } else {
                0.4f
            }
        )
        skeleton5?.setPosition(Gdx.graphics.width * 0.77f, Gdx.graphics.height * 0.07f)

        val stateData5 = AnimationStateData(levelSkeletonData)
        state5 = AnimationState(stateData5)
        state5?.timeScale = 1f
    }

    // Level 1 → changjing4, 2 → changjing2, 3 → changjing3, 4 → changjing2qietu1; any other value,
    // including the default -1, uses changjing1.
    private fun getAtlasName(): String {
        return when (level) {
            1 -> "spines/changjing4.atlas"
            2 -> "spines/changjing2.atlas"
            3 -> "spines/changjing3.atlas"
            4 -> "spines/changjing2qietu1.atlas"
            else -> "spines/changjing1.atlas"
        }
    }

    private fun getSkeletonName(): String {
        return when (level) {
            1 -> "spines/changjing4.json"
            2 -> "spines/changjing2.json"
            3 -> "spines/changjing3.json"
            4 -> "spines/changjing2qietu1.json"
            else -> "spines/changjing1.json"
        }
    }

    override fun render() {
        val delta = Gdx.graphics.deltaTime

        // All states advance by the same frame delta before any pose is applied, so the skeletons
        // stay in step.
        state1?.update(delta)
        state?.update(delta)
        state2?.update(delta)
        state3?.update(delta)
        state4?.update(delta)
        state5?.update(delta)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);

        // Each state is applied and the world transform recomputed before drawing; drawing without
        // updateWorldTransform would use stale bone positions.
        state1?.apply(skeleton1)
        skeleton1?.updateWorldTransform()

        state?.apply(skeleton)
        skeleton?.updateWorldTransform()

        state2?.apply(skeleton2)
        skeleton2?.updateWorldTransform()

        state3?.apply(skeleton3)
        skeleton3?.updateWorldTransform()

        state4?.apply(skeleton4)
        skeleton4?.updateWorldTransform()

        state5?.apply(skeleton5)
        skeleton5?.updateWorldTransform()


        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined

        // Draw order is layering: the background goes first, the character next and the levels
        // last, so later skeletons paint over earlier ones.
        batch?.begin()

        if (skeleton1 != null) renderer?.draw(batch, skeleton1)
        if (skeleton != null) renderer?.draw(batch, skeleton)
        if (skeleton2 != null) renderer?.draw(batch, skeleton2)
        if (skeleton3 != null) renderer?.draw(batch, skeleton3)
        if (skeleton4 != null) renderer?.draw(batch, skeleton4)
        if (skeleton5 != null) renderer?.draw(batch, skeleton5)

        batch?.end()
    }

    override fun resize(width: Int, height: Int) {
        // setToOrtho(false) sizes the viewport from the current screen with y pointing up. The !!
        // relies on libGDX calling resize only after create().
        camera!!.setToOrtho(false)
    }

    // Starts the random loop. Every call adds another chain of reposts, which pause() and
    // dispose() remove together through removeCallbacks.
    fun postHandler() {
        handler.post(loopRunnable)
    }

    override fun resume() {
        isResume = true
        // pause() cleared these tracks, so the looping background and idle animations are queued
        // again; on an empty track they start at once.
        state1?.apply { setAnimate(this, animateName) }
        state?.apply { setAnimate(this, "idle") }
        // Replays the remembered focus with no old view to clear. The random loop restarts only
        // when nothing is focused.
        setAnimation(null, newFocus)
        if (newFocus == null) {
            handler.post(loopRunnable)
        }
    }

    fun firstAnimation() {
        state2?.setAnimation(0, "animation", true)
    }

    // Last focus passed to setAnimation(); resume() reads it to pick between the focused level and
    // the random loop.
    var newFocus : View?= null

    // The new focus is stored at once, but track changes run later on the GL thread. The old level
    // is stopped before the new one starts looping, and a view whose id is not one of the four
    // level ids, or null, changes nothing.
    fun setAnimation(oldFocus: View?, newFocus: View?) {
        this.newFocus = newFocus
        Gdx.app.postRunnable {
        when (oldFocus?.id) {
            R.id.fingerLevel1 -> {
                state2?.clearTrack(0)
            }

            R.id.fingerLevel2 -> {
                state3?.clearTrack(0)
            }

            R.id.fingerLevel3 -> {
                state4?.clearTrack(0)
            }

            R.id.fingerLevel4 -> {
                state5?.clearTrack(0)
            }

        }
        when (newFocus?.id) {
            R.id.fingerLevel1 -> {
                state2?.setAnimation(0, "animation", true)
            }

            R.id.fingerLevel2 -> {
                state3?.setAnimation(0, "animation", true)
            }

            R.id.fingerLevel3 -> {
                state4?.setAnimation(0, "animation", true)
            }

            R.id.fingerLevel4 -> {
                state5?.setAnimation(0, "animation", true)
            }

        }
        }

    }

    // addAnimation with a 0 delay queues behind the track's current entry instead of replacing it,
    // so a running play is not cut off.
    private fun setAnimate(
        state: AnimationState?,
        animate: String,
        loop: Boolean = true
    ) {
        state?.addAnimation(0, animate, loop, 0f)
    }

    // Clears only track 0 of each state and stops pending loop posts; resume() relies on this to
    // start from empty tracks.
    override fun pause() {
        state1?.clearTrack(0)
        state?.clearTrack(0)
        state2?.clearTrack(0)
        state3?.clearTrack(0)
        state4?.clearTrack(0)
        state5?.clearTrack(0)
        handler.removeCallbacks(loopRunnable)
    }

    // Disposes the batch and every atlas that was loaded, which also frees the textures the
    // skeletons use, and removes loop posts so none fire after disposal.
    override fun dispose() {
        batch?.dispose()
        atlas?.dispose()
        state?.clearTracks()

        atlas1?.dispose()
        state1?.clearTracks()

        atlas2?.dispose()
        state2?.clearTracks()

        atlas3?.dispose()
        state3?.clearTracks()

        atlas4?.dispose()
        state4?.clearTracks()

        atlas5?.dispose()
        state5?.clearTracks()
        handler.removeCallbacks(loopRunnable)
    }
}
