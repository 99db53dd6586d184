/*
 * Shows the same bake Spine character as a smaller guide figure in its own libGDX application.
 * create sets up drawing, loads the skeleton at 30% of screen height, starts the talking loop and
 * then calls completion. Each render call updates the animation, poses the bones and draws them.
 * setPosition, setTalkingAnimate and setStopTalkingAnimate act on the loaded skeleton and state,
 * so they only take effect after create.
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
 * completion is invoked after createSpine1, so the caller may use the public methods from then on.
 */
class GuideSpineAdapter(private val completion: () -> Unit): ApplicationAdapter() {
    private var batch: PolygonSpriteBatch? = null
    private var camera: OrthographicCamera? = null

    // Spine1データ
    private var atlas: TextureAtlas? = null
    private var skeleton: Skeleton? = null
    private var state: AnimationState? = null
    private var renderer: SkeletonRenderer? = null
    /**
     * Holds the last animation's name (the talking loop); stopTalkingAnimateName holds the first
     * animation's name.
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
            // For example, a screen 1080 high and a skeleton 1200 high give 1080 / 1200 * 0.30 =
            // 0.27. The start position equals the spot that setPosition uses for steps 1–4.
            val safeScale = Gdx.graphics.height / skeletonData.height * 0.30f
            it.setScale(safeScale, safeScale)
            it.setPosition(Gdx.graphics.width * 0.73f, Gdx.graphics.height * 0.40f)
        }

        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)

        state?.timeScale = 1f
        // The skeleton data must hold at least one animation, or first() throws.
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name

        state?.setAnimation(0, talkingAnimateName, true)
    }

    override fun render() {
        // Time must be advanced, applied and turned into world transforms in this order before
        // drawing, or the frame shows a stale pose.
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
        // Matches the camera to the new screen size in pixels with y up; the skeleton keeps the
        // position it was last given.
        camera?.setToOrtho(false)
    }

    override fun resume() {
        setAnimate(state, talkingAnimateName)
    }

    private fun setAnimate(state: AnimationState?, animate: String) {
        state?.addAnimation(0, animate, true, 0f)
    }

    /**
     * Positions are fractions of the current screen size; steps outside 1–8 change nothing.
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
        // Resetting to the setup pose after clearing tracks drops leftover bone values, and the
        // zero delay starts the talking loop immediately.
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
        // Only track 0 is used, so clearing it stops all animation until resume queues the talking
        // loop again.
        state?.clearTrack(0)
    }

    override fun dispose() {
        batch?.dispose()
        atlas?.dispose()
        state?.clearTracks()
    }
}
