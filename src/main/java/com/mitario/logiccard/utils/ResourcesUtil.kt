/*
 * Returns a random answer-feedback resource ID, a sound or an image for a right or wrong answer,
 * drawn from fixed arrays. Each getter picks one entry from its own array on every call, so
 * repeated calls can return the same ID.
 */
package com.mitario.logiccard.utils

import com.mitario.logiccard.R

/**
 * 获取资源辅助
 */
object ResourcesUtil {

    //答题音效与图片资源
    private val answerRightSounds = intArrayOf(R.raw.answer_right1,
        R.raw.answer_right2,R.raw.answer_right3,
        R.raw.answer_right4,R.raw.answer_right5, R.raw.answer_right6,
        R.raw.answer_right7,R.raw.answer_right8,R.raw.answer_right9)
    private val answerRightImg = intArrayOf(R.mipmap.icon_right,R.mipmap.ic_correct_answr1,
        R.mipmap.ic_correct_answr2, R.mipmap.ic_correct_answr3)
    /**
     * Only two sounds here, so the index is 0 or 1.
     */
    private val answerWrongRSounds = intArrayOf(R.raw.answer_wrong1, R.raw.answer_wrong5)
    private val answerWrongImg = intArrayOf(R.mipmap.icon_error,R.mipmap.ic_wrong_answer1,
        R.mipmap.ic_wrong_answer2)

    /**
     * 随机获取答对资源
     */
    fun answerRightRaw(): Int {
        // Math.random() lies in [0, 1), so scaling by size and truncating gives an index from 0 to
        // size-1. For example, 0.95 * 9 = 8.55 becomes 8, the last entry.
        return answerRightSounds[(Math.random() * answerRightSounds.size).toInt()]
    }

    /**
     * 随机获取答错资源
     */
    fun answerWrongRaw(): Int {
        return answerWrongRSounds[(Math.random() * answerWrongRSounds.size).toInt()]
    }

    /**
     * 随机获取答对资源
     */
    fun answerRightImg(): Int {
        return answerRightImg[(Math.random() * answerRightImg.size).toInt()]
    }

    /**
     * 随机获取答错资源
     */
    fun answerWrongImg(): Int {
        return answerWrongImg[(Math.random() * answerWrongImg.size).toInt()]
    }

}
