/*
 * Shows a character skeleton chosen by roleType, plus an optional result skeleton chosen by
 * answerScore, and draws both in one batch each frame. create builds the shared camera, batch and
 * renderer, loads the skeletons through createSpineByType, then invokes completion. For the
 * character, the last animation in the data is the looping talking animation and the first is the
 * stop-talking one; setTalkingAnimate and setStopTalkingAnimate switch between them. The result
 * skeleton plays its first animation once and can be hidden by zeroing its scale. render updates
 * both states, poses both skeletons and draws the character first, so the result skeleton appears
 * on top.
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
import com.esotericsoftware.spine.SkeletonJson
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug
import com.mitario.logiccard.config.ChannelConfig

/**
 * A negative answerScore, the default -1, means no result skeleton is built; a null or unknown
 * roleType falls back to createSpine1.
 */
class TransitionSpineAdapter(private val roleType:String?,private val answerScore:Int = -1,private val completion: () -> Unit) : ApplicationAdapter() {
    private var camera: OrthographicCamera? = null
    private var renderer: SkeletonRenderer? = null
    private var batch: PolygonSpriteBatch? = null
    private var skeleton: Skeleton? = null
    /**
     * skeleton1, state1 and atlas1 belong to the result skeleton and stay null when answerScore is
     * negative.
     */
    private var skeleton1: Skeleton? = null
    private var state: AnimationState? = null
    private var state1: AnimationState? = null
    private var atlas: TextureAtlas? = null
    private var atlas1: TextureAtlas? = null
    private var debugRenderer: SkeletonRendererDebug? = null
    /**
     * Both names are read from the character's animation list; if the data holds a single
     * animation, they are the same name.
     */
    private var talkingAnimateName:String = ""
    private var stopTalkingAnimateName:String = ""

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
        createSpineByType()
        completion.invoke()
    }

    private fun createSpineByType(){
        // The mapping is not numeric order: "1" goes to createSpine1, "2" to createSpine4, "3" to
        // createSpine3, "4" to createSpine2, and anything else to createSpine1.
        when(roleType){
            "1" ->{
                createSpine1()
            }
            "2" ->{
                createSpine4()
            }
            "3" ->{
                createSpine3()
            }
            "4" ->{
                createSpine2()
            }
            else ->{
                createSpine1()
            }
        }
        // A score of 0 counts, so it still builds a result skeleton.
        if(answerScore >= 0){
            createSpine5()
        }
    }

    private fun createSpine1(){
        atlas = TextureAtlas(Gdx.files.internal("spines/巴克队长切片.atlas"))
        val skeletonJson = SkeletonJson(atlas)
        val skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal("spines/巴克队长切片.json"))
        // The scale depends on ChannelConfig.isBubugao(): with a 1080-pixel screen and a data
        // height of 1080, it is 0.65 there and 0.7 otherwise.
        val scale = if(ChannelConfig.isBubugao()) (Gdx.graphics.height / skeletonData.height * 0.65f) else (Gdx.graphics.height / skeletonData.height * 0.7f) // 设置Skeleton的缩放比例
        skeleton = Skeleton(skeletonData)
        skeleton?.setScale(scale,scale)
        // Position is a fraction of screen size, so the character sits at the same relative spot
        // on any resolution.
        skeleton?.setPosition(Gdx.graphics.width * 0.12f,Gdx.graphics.height * 0.22f)
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.setTimeScale(1f)
        // first() and last() throw NoSuchElementException if the data has no animations.
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name
        // The talking loop starts immediately, before any caller switches the animation.
        state?.setAnimation(0, talkingAnimateName, true);
    }

    private fun createSpine2(){
        atlas = TextureAtlas(Gdx.files.internal("spines/zhangyu.atlas"))
        val skeletonJson = SkeletonJson(atlas)
        val skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal("spines/zhangyu.json"))
        // Same steps as createSpine1, with smaller factors (0.45 or 0.5) and a position further
        // right and higher.
        val scale = if(ChannelConfig.isBubugao()) (Gdx.graphics.height / skeletonData.height * 0.45f) else (Gdx.graphics.height / skeletonData.height * 0.5f) // 设置Skeleton的缩放比例
        skeleton = Skeleton(skeletonData)
        skeleton?.setScale(scale,scale)
        skeleton?.setPosition(Gdx.graphics.width * 0.6f,Gdx.graphics.height * 0.32f)
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.setTimeScale(1f)
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name
        state?.setAnimation(0, talkingAnimateName, true);
    }

    private fun createSpine3(){
        atlas = TextureAtlas(Gdx.files.internal("spines/guaji.atlas"))
        val skeletonJson = SkeletonJson(atlas)
        val skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal("spines/guaji.json"))
        // Same steps as createSpine1, with factors 0.63 or 0.68 and a position right of center.
        val scale = if(ChannelConfig.isBubugao()) (Gdx.graphics.height / skeletonData.height * 0.63f) else (Gdx.graphics.height / skeletonData.height * 0.68f) // 设置Skeleton的缩放比例
        skeleton = Skeleton(skeletonData)
        skeleton?.setScale(scale,scale)
        skeleton?.setPosition(Gdx.graphics.width * 0.6f,Gdx.graphics.height * 0.19f)
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.setTimeScale(1f)
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name
        state?.setAnimation(0, talkingAnimateName, true);
    }

    private fun createSpine4(){
        atlas = TextureAtlas(Gdx.files.internal("spines/11.atlas"))
        val skeletonJson = SkeletonJson(atlas)
        val skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal("spines/11.json"))
        // Same steps as createSpine1, with factors 0.67 or 0.72 and a position right of center.
        val scale = if(ChannelConfig.isBubugao()) (Gdx.graphics.height / skeletonData.height * 0.67f) else (Gdx.graphics.height / skeletonData.height * 0.72f) // 设置Skeleton的缩放比例
        skeleton = Skeleton(skeletonData)
        skeleton?.setScale(scale,scale)
        skeleton?.setPosition(Gdx.graphics.width * 0.63f,Gdx.graphics.height * 0.2f)
        val stateData = AnimationStateData(skeletonData)
        state = AnimationState(stateData)
        state?.setTimeScale(1f)
        stopTalkingAnimateName = skeletonData.animations.first().name
        talkingAnimateName = skeletonData.animations.last().name
        state?.setAnimation(0, talkingAnimateName, true);
    }

    private fun createSpine5(){
        // Only reached with answerScore >= 0: exactly 100 takes the first branch, 60 to 99 the
        // second, and 0 to 59 or anything above 100 the third.
        val skeletonData = when(answerScore){
            100 ->{
                atlas1 = TextureAtlas(Gdx.files.internal("spines/chuanggcg.atlas"))
                SkeletonBinary(atlas1).readSkeletonData(Gdx.files.internal("spines/chuanggcg.skel"))
            }
            in 60 until 100 ->{
                atlas1 = TextureAtlas(Gdx.files.internal("spines/jixunuli.atlas"))
                SkeletonBinary(atlas1).readSkeletonData(Gdx.files.internal("spines/jixunuli.skel"))
            }
            else ->{
                atlas1 = TextureAtlas(Gdx.files.internal("spines/chongxintiaoz.atlas"))
                SkeletonBinary(atlas1).readSkeletonData(Gdx.files.internal("spines/chongxintiaoz.skel"))
            }
        }
        skeleton1 = Skeleton(skeletonData)
        // Unlike the character, this scale ignores the channel check: a 1080-pixel screen and a
        // data height of 540 give 1080 / 540 * 0.65 = 1.3.
        val scale = Gdx.graphics.height / skeletonData.height * 0.65f
        skeleton1?.setScale(scale,scale)
        skeleton1?.setPosition(Gdx.graphics.width * 0.5f,Gdx.graphics.height * 0.45f)
        val stateData = AnimationStateData(skeletonData)
        state1 = AnimationState(stateData)
        state1?.setTimeScale(1f)
        // Plays the first animation once (loop false); no later call here restarts it.
        state1?.setAnimation(0, skeletonData.animations.first().name, false)
    }


    override fun render() {
        state?.update(Gdx.graphics.deltaTime)
        state1?.update(Gdx.graphics.deltaTime)


        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)


        // createSpineByType always sets skeleton together with state, so the non-null assertion
        // holds.
        if (state != null) {
            state!!.apply(skeleton);
            skeleton!!.updateWorldTransform();
        }

        // state1 exists only when createSpine5 ran, and skeleton1 is set in the same call.
        if (state1 != null) {
            state1?.apply(skeleton1);
            skeleton1?.updateWorldTransform();
        }
        camera?.update()
        batch?.projectionMatrix?.set(camera?.combined)
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined
        batch?.begin()
        // Draw order sets layering: the result skeleton is drawn after the character and overlaps
        // it.
        skeleton?.let { renderer?.draw(batch, it) }
        skeleton1?.let { renderer?.draw(batch, it) }
        batch?.end()
    }

    override fun resize(width: Int, height: Int) {
        camera?.setToOrtho(false)
    }

    override fun resume() {
        // Only the character's talking loop is re-queued; the result animation cleared in pause is
        // not restored.
        setAnimate(state,talkingAnimateName)
    }

    private fun setAnimate(state: AnimationState?, animate: String){
        state?.let {
            it.addAnimation(0, animate, true, 0.0f)
        }
    }

    fun setTalkingAnimate(){
        // Clearing tracks leaves bones in their last pose, so resetting to the setup pose keeps
        // that pose from leaking into the new animation.
        state?.clearTracks()
        skeleton?.setToSetupPose()
        state?.addAnimation(0, talkingAnimateName, true, 0.0f)
    }

    fun setStopTalkingAnimate(){
        state?.clearTracks()
        skeleton?.setToSetupPose()
        state?.addAnimation(0, stopTalkingAnimateName, true, 0.0f)
    }

    /**
     * Affects only the result skeleton; its state keeps updating and it is still drawn, just at
     * zero size.
     */
    fun hide(){
        skeleton1?.setScale(0f,0f)
    }

    override fun pause() {
        state?.clearTrack(0)
        // Both tracks are cleared here, but resume restarts only the character.
        state1?.clearTrack(0)
    }

    /**
     * The batch and both atlases are disposed; the renderers and skeletons are released only by
     * dropping the references.
     */
    override fun dispose() {
        batch?.dispose()
        atlas?.dispose()
        state?.clearTracks()
        atlas1?.dispose()
        state1?.clearTracks()
    }
}
