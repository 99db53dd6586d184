/*
 * Loads the Spine character from the bake atlas and JSON and draws it each frame as a libGDX
 * application. create builds the camera, batch and renderers, loads the skeleton, starts the
 * talking loop, then calls completion. render advances the animation state, poses the skeleton and
 * draws it. Callers switch between the two loops and move the character with the public methods;
 * before create runs, every field is null and those calls do nothing.
 */
package com.mitario.logiccard.spine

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

/**
 * completion runs once, at the end of create, after the skeleton and animation state exist.
 */
class AnswerSpineAdapter(private val completion: () -> Unit): ApplicationAdapter() {
    private var batch: PolygonSpriteBatch? = null
    private var camera: OrthographicCamera? = null

    // Spine1データ
    private var atlas: TextureAtlas? = null
    private var skeleton: Skeleton? = null
    private var state: AnimationState? = null
    private var renderer: SkeletonRenderer? = null
    /**
     * Holds the last animation in the skeleton data, which plays at start and on resume;
     * stopTalkingAnimateName holds the first.
     */
    private var talkingAnimateName = ""
    private var stopTalkingAnimateName = ""
    private var debugRenderer: SkeletonRendererDebug? = null

    override fun create() {
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch()
        // Spineの初期化
        renderer = SkeletonRenderer().apply { setPremultipliedAlpha(true) }
        debugRenderer = SkeletonRendererDebug().apply {
            setBoundingBoxes(false)
        }
        debugRenderer?.setRegionAttachments(false)
        createSpine1()
        completion()
    }

    private fun createSpine1() {
        atlas = TextureAtlas(Gdx.files.internal("spines/bake.atlas"))
        val json = SkeletonJson(atlas)
        val skeletonData = json.readSkeletonData(Gdx.files.internal("spines/bake.json"))

        skeleton = Skeleton(skeletonData)
        skeleton?.let {
            // Height ties the character to 45% of screen height. For example, a screen height of
            // 1080 and a skeleton height of 1200 give 1080 / 1200 * 0.45 = 0.405.
            val safeScale = Gdx.graphics.height / skeletonData.height * 0.45f
            it.setScale(safeScale, safeScale)
            it.setPosition(Gdx.graphics.width * 0.86f, Gdx.graphics.height * 0.25f)
        }

        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)

        state?.timeScale = 1f
        // The data needs at least one animation or first() throws; with a single animation, both
        // names are the same.
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name

        state?.setAnimation(0, talkingAnimateName, true)
    }

    override fun render() {
        // Time advances first, then apply poses the bones from the tracks, and
        // updateWorldTransform computes the world positions that draw reads.
        state?.update(Gdx.graphics.deltaTime)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f,0f,0f,0f)

        if (state != null) {
            state!!.apply(skeleton)
            skeleton!!.updateWorldTransform()
        }

        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.setProjectionMatrix(camera?.combined)
        batch?.begin()
        skeleton?.let { renderer?.draw(batch, it) }
        batch?.end()
    }

    override fun resize(width: Int, height: Int) {
        // setToOrtho sizes the camera to the current screen with y up, so skeleton coordinates are
        // screen pixels; the skeleton itself is not moved here.
        camera?.setToOrtho(false)
    }

    override fun resume() {
        setAnimate(state, talkingAnimateName)
    }

    private fun setAnimate(state: AnimationState?, animate: String) {
        state?.addAnimation(0, animate, true, 0f)
    }

    /**
     * Steps 1–4 share one spot, and 5, 7 and 8 share another; any other step leaves the skeleton
     * where it is.
     */
    fun setPosition(step: Int) {
        when(step) {
            1 -> skeleton?.setPosition(Gdx.graphics.width * 0.73f, Gdx.graphics.height * 0.40f)
            2 -> skeleton?.setPosition(Gdx.graphics.width * 0.73f, Gdx.graphics.height * 0.40f)
            3 -> skeleton?.setPosition(Gdx.graphics.width * 0.73f, Gdx.graphics.height * 0.40f)
            4 -> skeleton?.setPosition(Gdx.graphics.width * 0.73f, Gdx.graphics.height * 0.40f)
            5 -> skeleton?.setPosition(Gdx.graphics.width * 0.77f, Gdx.graphics.height * 0.41f)
            6 -> skeleton?.setPosition(Gdx.graphics.width * 0.43f, Gdx.graphics.height * 0.58f)
            7 -> skeleton?.setPosition(Gdx.graphics.width * 0.77f, Gdx.graphics.height * 0.41f)
            8 -> skeleton?.setPosition(Gdx.graphics.width * 0.77f, Gdx.graphics.height * 0.41f)
        }
    }

    fun setTalkingAnimate() {
        // Clearing the tracks and returning to the setup pose stops bone values from the old
        // animation lingering; a delay of 0 on the empty track starts the new loop at once.
        state?.clearTracks()
        skeleton?.setToSetupPose()
        state?.addAnimation(0, talkingAnimateName, true, 0f)
    }

    fun setStopTalkingAnimate() {
        state?.clearTracks()
        skeleton?.setToSetupPose()
        state?.addAnimation(0, stopTalkingAnimateName, true, 0f)
    }


    override fun pause() {
        // Empties track 0; resume queues the talking loop back onto it.
        state?.clearTrack(0)
    }

    override fun dispose() {
        batch?.dispose()
        atlas?.dispose()
        state?.clearTracks()
    }
}
