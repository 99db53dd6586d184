/*
 * Loads five Spine characters at startup, each with its own atlas, skeleton, animation state,
 * fitted scale and pair of looping animation names, and draws at most one of them per frame.
 * create builds the shared camera, batch and renderers, loads all five skeletons hidden at zero
 * scale, then invokes the completion callback. showSpineByCharacterType records which character is
 * selected and gives only that one its fitted scale; render reads the same characterType to
 * advance, pose and draw just that skeleton. startTalkingAnimate and setStopTalkingAnimate swap a
 * character's looping track between its two names, pause empties track 0 of every character, and
 * resume queues each talking animation back onto it.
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
 * completion runs once, at the end of create, after all five skeletons are loaded; before create
 * every field is null, so the public methods do nothing through their safe calls.
 */
class GridCardPlaySpineAdapter(private val completion: () -> Unit) : ApplicationAdapter() {
    private var camera: OrthographicCamera? = null

    private var batch: PolygonSpriteBatch? = null

    /**
     * Each numbered group belongs to one character slot; the scale field holds the fitted scale,
     * which is applied to the skeleton only while that slot is selected.
     */
    private var skeleton1: Skeleton? = null
    private var state1: AnimationState? = null
    private var atlas1: TextureAtlas? = null
    private var scale1 = 0f

    private var skeleton2: Skeleton? = null
    private var state2: AnimationState? = null
    private var atlas2: TextureAtlas? = null
    private var scale2 = 0f


    private var skeleton3: Skeleton? = null
    private var state3: AnimationState? = null
    private var atlas3: TextureAtlas? = null
    private var scale3 = 0f


    private var skeleton4: Skeleton? = null
    private var state4: AnimationState? = null
    private var atlas4: TextureAtlas? = null
    private var scale4 = 0f

    private var skeleton5: Skeleton? = null
    private var state5: AnimationState? = null
    private var atlas5: TextureAtlas? = null
    private var scale5 = 0f

    private var renderer: SkeletonRenderer? = null
    private var debugRenderer: SkeletonRendererDebug? = null

    /**
     * 0 makes render return at once, so nothing is cleared or drawn; 1 to 5 select a slot; any
     * other value clears the screen and draws nothing.
     */
    private var characterType = 0

    /**
     * Filled in the matching createSpine method from the first and last animations in the skeleton
     * data; if the data holds one animation, both names are the same.
     */
    private var talkingAnimateName1 = ""
    private var stopTalkingAnimateName1 = ""

    private var talkingAnimateName2 = ""
    private var stopTalkingAnimateName2 = ""

    private var talkingAnimateName3 = ""
    private var stopTalkingAnimateName3 = ""

    private var talkingAnimateName4 = ""
    private var stopTalkingAnimateName4 = ""

    private var talkingAnimateName5 = ""
    private var stopTalkingAnimateName5 = ""



    /**
     * 当程序第一次创建时调用。
     *
     */
    override fun create() {
        // The camera gets its screen-sized viewport only in resize, so the projection used by
        // render comes from there.
        camera = OrthographicCamera()
        batch = PolygonSpriteBatch() // PolygonSpriteBatch用于三角形网格渲染，这对骨骼动画是必须的。
        renderer = SkeletonRenderer()
        renderer?.premultipliedAlpha = true // PMA动画请使用true。
        debugRenderer = SkeletonRendererDebug()
        debugRenderer?.setBoundingBoxes(false)
        debugRenderer?.setRegionAttachments(false)

        // All five characters are loaded before completion is invoked, so the callback can select
        // any of them.
        createSpine1()
        createSpine2()
        createSpine3()
        createSpine4()
        createSpine5()

        completion.invoke()
    }

    private fun createSpine1(){
        atlas1 = TextureAtlas(Gdx.files.internal("spines/role/bakeduizhang.atlas"))// 纹理
        val json1 = SkeletonJson(atlas1)
        val skeletonData1 = json1.readSkeletonData(Gdx.files.internal("spines/role/bakeduizhang.json")) // 这样才能加骨骼数据。
        skeleton1 = Skeleton(skeletonData1) // 骨架实例的设置用于渲染。
        // Fits the character to 90% of the screen height, e.g. a 1080-pixel screen and skeleton
        // data 1200 high give 1080 / 1200 * 0.9 = 0.81.
        scale1 = Gdx.graphics.height / skeletonData1.height * 0.9f // 根据屏幕修改角色大小
        // Zero scale keeps the character collapsed until showSpineByCharacterType gives it scale1.
        skeleton1?.setScale(0f, 0f)
        // Coordinates are in pixels, because resize sets the camera to the screen size with the
        // origin at the bottom left; they are computed once here and not recomputed on resize.
        skeleton1?.setPosition(Gdx.graphics.width*0.09f, Gdx.graphics.height*0.01f) // 骨架位置

        val animationStateData1 = AnimationStateData(skeletonData1) // 动画 动画混合/插值
        state1 = AnimationState(animationStateData1)
        state1?.timeScale = 1.0f
        // The first animation is treated as the idle loop and the last as the talking loop; both
        // calls throw if the skeleton data has no animations.
        stopTalkingAnimateName1 = skeletonData1.animations.first().name
        talkingAnimateName1 = skeletonData1.animations.last().name
        // This state is only updated while character 1 is selected, so its animation time stays
        // frozen while another character is shown.
        state1?.setAnimation(0, stopTalkingAnimateName1, true) // 循环播放
    }

    private fun createSpine2(){
        atlas2 = TextureAtlas(Gdx.files.internal("spines/role/皮医生切图.atlas"))
        val json2 = SkeletonJson(atlas2)
        val skeletonData2 = json2.readSkeletonData(Gdx.files.internal("spines/role/皮医生切图.json"))
        skeleton2 = Skeleton(skeletonData2)
        // Same height fit as character 1, e.g. a 720-pixel screen and data 800 high give 0.81.
        scale2 = Gdx.graphics.height / skeletonData2.height * 0.9f // 根据屏幕修改角色大小
        skeleton2?.setScale(0f, 0f)
        skeleton2?.setPosition(Gdx.graphics.width*0.09f, Gdx.graphics.height*0.01f)
        val animationStateData2 = AnimationStateData(skeletonData2)
        state2 = AnimationState(animationStateData2)

        state2?.timeScale = 1.0f
        stopTalkingAnimateName2 = skeletonData2.animations.first().name
        talkingAnimateName2 = skeletonData2.animations.last().name
        state2?.setAnimation(0, stopTalkingAnimateName2, true)
    }

    private fun createSpine3(){
        atlas3 = TextureAtlas(Gdx.files.internal("spines/role/guaji.atlas"))
        val json3 = SkeletonJson(atlas3)
        val skeletonData3 = json3.readSkeletonData(Gdx.files.internal("spines/role/guaji.json"))
        skeleton3 = Skeleton(skeletonData3)
        scale3 = Gdx.graphics.height / skeletonData3.height * 0.9f // 根据屏幕修改角色大小
        skeleton3?.setScale(0f, 0f)
        skeleton3?.setPosition(Gdx.graphics.width*0.09f, Gdx.graphics.height*0.01f)
        val animationStateData3 = AnimationStateData(skeletonData3)
        state3 = AnimationState(animationStateData3)
        state3?.timeScale = 1.0f
        // Unlike the other slots, character 3 uses its last animation as the idle loop and its
        // first as the talking loop.
        stopTalkingAnimateName3 = skeletonData3.animations.last().name
        talkingAnimateName3 = skeletonData3.animations.first().name
        state3?.setAnimation(0, stopTalkingAnimateName3, true)
    }

    private fun createSpine4(){
        atlas4 = TextureAtlas(Gdx.files.internal("spines/role/zhangyu.atlas"))
        val json4 = SkeletonJson(atlas4)
        val skeletonData4 = json4.readSkeletonData(Gdx.files.internal("spines/role/zhangyu.json"))
        skeleton4 = Skeleton(skeletonData4)
        // This character fills 85% of the screen height rather than 90%, e.g. 1080 / 1200 * 0.85 =
        // 0.765.
        scale4 = Gdx.graphics.height / skeletonData4.height * 0.85f // 根据屏幕修改角色大小
        skeleton4?.setScale(0f, 0f)
        skeleton4?.setPosition(Gdx.graphics.width*0.09f, Gdx.graphics.height*0.01f)
        val animationStateData4 = AnimationStateData(skeletonData4)
        state4 = AnimationState(animationStateData4)
        state4?.timeScale = 1.0f
        stopTalkingAnimateName4 = skeletonData4.animations.first().name
        talkingAnimateName4 = skeletonData4.animations.last().name
        state4?.setAnimation(0, stopTalkingAnimateName4, true)
    }

    private fun createSpine5(){
        atlas5 = TextureAtlas(Gdx.files.internal("spines/role/daxixi.atlas"))
        val json5 = SkeletonJson(atlas5)
        val skeletonData5 = json5.readSkeletonData(Gdx.files.internal("spines/role/daxixi.json"))
        skeleton5 = Skeleton(skeletonData5)
        scale5 = Gdx.graphics.height / skeletonData5.height * 0.9f // 根据屏幕修改角色大小
        skeleton5?.setScale(0f, 0f)
        skeleton5?.setPosition(Gdx.graphics.width*0.09f, Gdx.graphics.height*0.01f)
        val animationStateData5 = AnimationStateData(skeletonData5)
        state5 = AnimationState(animationStateData5)
        state5?.timeScale = 1.0f
        stopTalkingAnimateName5 = skeletonData5.animations.first().name
        talkingAnimateName5 = skeletonData5.animations.last().name
        state5?.setAnimation(0, stopTalkingAnimateName5, true)
    }

    /**
     * 渲染
     *
     */
    override fun render() {
        // Returning before glClear leaves whatever was drawn last on screen.
        if (characterType == 0){
            return
        }
        if (characterType == 1) {
            // Only the selected character's state advances by the frame time; the others keep
            // their current time.
            state1?.update(Gdx.graphics.deltaTime) // 更新动画
        }
        if (characterType == 2) {
            state2?.update(Gdx.graphics.deltaTime) // 更新动画
        }
        if (characterType == 3) {
            state3?.update(Gdx.graphics.deltaTime) // 更新动画
        }
        if (characterType == 4) {
            state4?.update(Gdx.graphics.deltaTime) // 更新动画
        }
        if (characterType == 5) {
            state5?.update(Gdx.graphics.deltaTime) // 更新动画
        }


        // glClear uses the clear colour already in effect, so the transparent black set on the
        // next line applies from the following frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f)
        if (characterType == 1) {
            if (state1 != null) {
                // apply must come before updateWorldTransform, and both before draw, or the
                // skeleton is drawn in its previous pose; skeleton1 is assigned in the same
                // createSpine1 call as state1, so it is non-null whenever state1 is.
                state1!!.apply(skeleton1) // 根据动画更新骨架的姿势
                skeleton1!!.updateWorldTransform() // 计算每个骨骼的对象空间转换为世界空间转换
            }
        }
        if (characterType == 2) {
            if (state2 != null) {
                state2!!.apply(skeleton2) // 根据动画更新骨架的姿势
                skeleton2!!.updateWorldTransform() // 计算每个骨骼的对象空间转换为世界空间转换
            }
        }
        if (characterType == 3) {
            if (state3 != null) {
                state3!!.apply(skeleton3) // 根据动画更新骨架的姿势
                skeleton3!!.updateWorldTransform() // 计算每个骨骼的对象空间转换为世界空间转换
            }
        }
        if (characterType == 4) {
            if (state4 != null) {
                state4!!.apply(skeleton4) // 根据动画更新骨架的姿势
                skeleton4!!.updateWorldTransform() // 计算每个骨骼的对象空间转换为世界空间转换
            }
        }
        if (characterType == 5) {
            if (state5 != null) {
                state5!!.apply(skeleton5) // 根据动画更新骨架的姿势
                skeleton5!!.updateWorldTransform() // 计算每个骨骼的对象空间转换为世界空间转换
            }
        }

        // The camera matrices must be recomputed before being copied to the batch and debug shape
        // renderer, otherwise they draw with the previous projection.
        camera?.update() // 摄影机更新其投影矩阵
        batch?.projectionMatrix?.set(camera?.combined) // 让批处理在摄影机的坐标系统中渲染
        debugRenderer?.shapeRenderer?.projectionMatrix = camera?.combined // 告诉调试渲染器在我们的摄影机的坐标系统中基元。
        // renderer.draw only adds to the batch, so every draw call must sit between begin and end.
        batch?.begin()

        if (characterType == 1) {
            skeleton1?.let {
                renderer?.draw(batch, it) // 将骨架定位为originX/originY，无需重置其世界变换 - 已经设置了一个投影矩阵
            }
        }
        if (characterType == 2) {
            skeleton2?.let {
                renderer?.draw(batch, it) // 将骨架定位为originX/originY，无需重置其世界变换 - 已经设置了一个投影矩阵
            }
        }
        if (characterType == 3) {
            skeleton3?.let {
                renderer?.draw(batch, it) // 将骨架定位为originX/originY，无需重置其世界变换 - 已经设置了一个投影矩阵
            }
        }
        if (characterType == 4) {
            skeleton4?.let {
                renderer?.draw(batch, it) // 将骨架定位为originX/originY，无需重置其世界变换 - 已经设置了一个投影矩阵
            }
        }
        if (characterType == 5) {
            skeleton5?.let {
                renderer?.draw(batch, it) // 将骨架定位为originX/originY，无需重置其世界变换 - 已经设置了一个投影矩阵
            }
        }

        batch?.end()
    }

    override fun resize(width: Int, height: Int) {
        // setToOrtho(false) sizes the viewport from the current Gdx.graphics width and height, so
        // the width and height parameters are not used.
        camera?.setToOrtho(false) // Y轴向上，与Spine坐标系一致
    }

    /**
     * Each talking animation is queued on track 0 after whatever entry is there; on a track
     * emptied by pause it starts at once.
     */
    override fun resume() {
        setAnimate(state1, talkingAnimateName1)
        setAnimate(state2, talkingAnimateName2)
        setAnimate(state3, talkingAnimateName3)
        setAnimate(state4, talkingAnimateName4)
        setAnimate(state5, talkingAnimateName5)
    }

    /**
     * A null state, as before create, is skipped.
     */
    private fun setAnimate(animationState: AnimationState?, animate: String){
        animationState?.addAnimation(0, animate, true, 0f)
    }

    /**
     * characterType is stored before the 0 check, so 0 stops render even though scales stay as
     * they were; for any other value every skeleton is zeroed first, and a value outside 1 to 5
     * leaves all of them hidden.
     */
    fun showSpineByCharacterType(characterType: Int){
        this.characterType = characterType
        if (characterType == 0){
            return
        }
        skeleton1?.setScale(0f, 0f)
        skeleton2?.setScale(0f, 0f)
        skeleton3?.setScale(0f, 0f)
        skeleton4?.setScale(0f, 0f)
        skeleton5?.setScale(0f, 0f)
        when (characterType){
            1 ->{
                skeleton1?.setScale(scale1, scale1)
            }
            2 ->{
                skeleton2?.setScale(scale2, scale2)
            }
            3 ->{
                skeleton3?.setScale(scale3, scale3)
            }
            4 ->{
                skeleton4?.setScale(scale4, scale4)
            }
            5 ->{
                skeleton5?.setScale(scale5, scale5)
            }
            else ->{}
        }
    }

    /**
     * Clearing all tracks and resetting to the setup pose removes bone values left by the talking
     * animation that the idle animation may not key; addAnimation on the now empty track starts
     * the idle loop immediately. Works on a slot whether or not it is selected, and ignores values
     * outside 1 to 5.
     */
    fun setStopTalkingAnimate(characterType: Int){
        when(characterType){
            1 ->{
                state1?.clearTracks()
                skeleton1?.setToSetupPose()
                state1?.addAnimation(0, stopTalkingAnimateName1, true, 0f)
            }
            2 ->{
                state2?.clearTracks()
                skeleton2?.setToSetupPose()
                state2?.addAnimation(0, stopTalkingAnimateName2, true, 0f)
            }
            3 ->{
                state3?.clearTracks()
                skeleton3?.setToSetupPose()
                state3?.addAnimation(0, stopTalkingAnimateName3, true, 0f)
            }
            4 ->{
                state4?.clearTracks()
                skeleton4?.setToSetupPose()
                state4?.addAnimation(0, stopTalkingAnimateName4, true, 0f)
            }
            5 ->{
                state5?.clearTracks()
                skeleton5?.setToSetupPose()
                state5?.addAnimation(0, stopTalkingAnimateName5, true, 0f)
            }
            else -> {}
        }
    }

    /**
     * Same clear, reset and queue sequence as setStopTalkingAnimate, but starting each slot's
     * talking loop instead.
     */
    fun startTalkingAnimate(characterType: Int){
        when(characterType){
            1 ->{
                state1?.clearTracks()
                skeleton1?.setToSetupPose()
                state1?.addAnimation(0, talkingAnimateName1, true, 0f)
            }
            2 ->{
                state2?.clearTracks()
                skeleton2?.setToSetupPose()
                state2?.addAnimation(0, talkingAnimateName2, true, 0f)
            }
            3 ->{
                state3?.clearTracks()
                skeleton3?.setToSetupPose()
                state3?.addAnimation(0, talkingAnimateName3, true, 0f)
            }
            4 ->{
                state4?.clearTracks()
                skeleton4?.setToSetupPose()
                state4?.addAnimation(0, talkingAnimateName4, true, 0f)
            }
            5 ->{
                state5?.clearTracks()
                skeleton5?.setToSetupPose()
                state5?.addAnimation(0, talkingAnimateName5, true, 0f)
            }
            else -> {}
        }
    }



    /**
     * Empties track 0 of every character; skeletons keep their last pose, and resume later queues
     * the talking animations onto the empty tracks.
     */
    override fun pause() {
        state1?.clearTrack(0)
        state2?.clearTrack(0)
        state3?.clearTrack(0)
        state4?.clearTrack(0)
        state5?.clearTrack(0)
    }

    /**
     * 释放资源
     */
    override fun dispose() {
        // The batch and the five atlases hold textures and are disposed here; clearing the
        // animation tracks drops their queued entries.
        batch?.dispose()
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
    }
}
