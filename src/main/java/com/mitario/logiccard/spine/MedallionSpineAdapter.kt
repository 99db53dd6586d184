/*
 * Loads one Spine skeleton from binary data and its atlas, keeps it invisible at zero scale, and
 * reveals it when asked. create builds the camera, batch and renderer, loads the skeleton, then
 * invokes the completion callback, so show and hide only have an effect after that callback. show
 * restores the computed scale and plays the first animation once, while hide clears track 0 and
 * collapses the scale again. Each render advances the animation state by the frame delta, poses
 * the skeleton and draws it through the batch with the camera's projection.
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
import com.esotericsoftware.spine.SkeletonBinary
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug

class MedallionSpineAdapter(private val completion: () -> Unit) : ApplicationAdapter() {
    private var camera: OrthographicCamera? = null
    private var renderer: SkeletonRenderer? = null
    private var batch: PolygonSpriteBatch? = null
    private var skeleton: Skeleton? = null
    private var state: AnimationState? = null
    private var atlas: TextureAtlas? = null
    private var debugRenderer: SkeletonRendererDebug? = null
    /**
     * Scale computed once in createSpine1 but applied only by show, so it stays 0 until create has
     * run.
     */
    private var scale:Float = 0f
    private var animateName:String = ""

    override fun create() {
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch()
        renderer = SkeletonRenderer()
        debugRenderer = SkeletonRendererDebug()

        // 设置 Spine 渲染器的属性
        renderer?.setPremultipliedAlpha(true);
        debugRenderer?.apply {
            setBoundingBoxes(false);
            setRegionAttachments(false);
        }
        createSpine1()
        completion.invoke()
    }

    private fun createSpine1(){
        atlas = TextureAtlas(Gdx.files.internal("spines/duihcg.atlas"))
        var skeletonBinary = SkeletonBinary(atlas)
        val skeletonData = skeletonBinary.readSkeletonData(Gdx.files.internal("spines/duihcg.skel"))
        skeleton = Skeleton(skeletonData)
        // Fits the skeleton to screen height: with a 1080-pixel screen and a data height of 540,
        // the scale is 1080 / 540 * 0.3 = 0.6.
        scale = Gdx.graphics.height / skeletonData.height * 0.3f
        // Zero scale hides the skeleton while it still updates and draws each frame, until show is
        // called.
        skeleton?.setScale(0f,0f)
        skeleton?.setPosition(Gdx.graphics.width * 0.5f,Gdx.graphics.height * 0.46f)
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.setTimeScale(1f)
        // Throws NoSuchElementException if the skeleton data holds no animations.
        animateName = skeletonData.animations.first().name
    }

    override fun render() {
        state?.update(Gdx.graphics.deltaTime)

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)


        // skeleton is set together with state in createSpine1, so the non-null assertion holds
        // whenever state exists.
        if (state != null) {
            state!!.apply(skeleton)
            skeleton!!.updateWorldTransform()
        }
        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined
        batch?.begin()
        skeleton?.let { renderer?.draw(batch, it) }
        batch?.end()
    }

    override fun resize(width: Int, height: Int) {
        camera?.setToOrtho(false)
    }

    override fun resume() {
        // Queues a looping entry after whatever is already on track 0, with no delay.
        setAnimate(state,animateName)
    }

    private fun setAnimate(state: AnimationState?, animate: String){
        state?.let {
            it.addAnimation(0, animate, true, 0.0f)
        }
    }

    fun hide(){
        state?.clearTrack(0)
        skeleton?.setScale(0f,0f)
    }

    fun show(){
        skeleton?.setScale(scale,scale)
        // setAnimation replaces the current track 0 entry and plays once (loop false), unlike
        // resume, which loops.
        state?.setAnimation(0,animateName,false)
    }

    override fun pause() {
        // Clearing track 0 stops the animation until show or resume queues it again.
        state?.clearTrack(0)
    }

    override fun dispose() {
        batch?.dispose()
        atlas?.dispose()
        state?.clearTracks()
    }
}
