/*
 * Shows a user's avatar, nickname, study days, coin count and medal count in an inflated layout,
 * through setters that format each value and fall back to placeholder text or a placeholder
 * drawable. Both constructors store the context and then bind the children in initView. The
 * setters use safe calls and skip any child that was not found. clear resets every field to the
 * same defaults the setters use for empty or zero input.
 */
package com.mitario.logiccard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telvoro.base.ktx.coilLoadFade
import com.mitario.logiccard.R

class PersonalAchievementsView : LinearLayout {

    /**
     * Filled in initView from the inflated layout and null until then, or if an id is absent.
     */
    private var ivAvatar: ImageView? = null
    private var tvNickName: TextView? = null
    private var tvIntegral: DrawableTextView? = null
    private var tvStudyDays: TextView? = null
    private var tvMedal: DrawableTextView? = null
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_personal_achievements_view, this)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvNickName = findViewById(R.id.tv_nickname)
        tvStudyDays = findViewById(R.id.tv_study_days)
        tvIntegral = findViewById(R.id.tv_integral)
        tvMedal = findViewById(R.id.tv_medal)
    }

    /**
     * 设置头像
     */
    fun setHeadPortrait(headPortrait: String?) {
        // Null or empty input loads the placeholder drawable resource instead of a URL string;
        // both branches pass the same 10f value to coilLoadFade.
        if (headPortrait.isNullOrEmpty()) {
            ivAvatar?.coilLoadFade(R.drawable.shape_bg_white_radius_10, 10f)
        } else {
            ivAvatar?.coilLoadFade(headPortrait, 10f)
        }
    }

    /**
     * 设置昵称
     */
    fun setNickName(nickName: String?) {
        if (nickName.isNullOrEmpty()) {
            // Null or empty input shows the default nickname text, the same text that clear sets.
            tvNickName?.text = "昵称"
        } else {
            tvNickName?.text = nickName
        }
    }

    /**
     * 设置学习天数
     */
    fun setStudyDays(userRegDay: Int) {
        // For example, userRegDay 12 gives "学习天数  12" with two spaces, the same format that clear
        // uses for zero.
        tvStudyDays?.text = "学习天数  $userRegDay"
    }

    /**
     * 设置积分
     */
    fun setIntegral(userScore: Int) {
        tvIntegral?.text = "金币  $userScore"
    }

    /**
     * 设置勋章
     */
    fun setMedal(userMedalNum: Int) {
        tvMedal?.text = "勋章  $userMedalNum"
    }



    /**
     * 清空页面
     */
     fun clear(){
         // Unlike setHeadPortrait, this sets the placeholder directly without coilLoadFade, and
         // the !! calls throw if initView left any child null.
         ivAvatar!!.setImageResource(R.drawable.shape_bg_white_radius_10)
         tvNickName!!.text =  "昵称"
         tvIntegral!!.text= "金币  0"
         tvStudyDays!!.text = "学习天数  0"
         tvMedal!!.text = "勋章  0"
     }

}
