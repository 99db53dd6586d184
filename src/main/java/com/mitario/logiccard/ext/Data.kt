package com.mitario.logiccard.ext

import com.mitario.logiccard.bean.AnswerBean
import com.mitario.logiccard.bean.CurriculumEntity
import com.mitario.logiccard.bean.LineFlickerEntity

/**
 * Shared top-level state: answerList clears and refills it on every call, so it only reflects the
 * most recent conversion and is not safe to build from two threads at once.
 */
var focusableNumList = mutableListOf<Int>()

/**
 * AnswerBean转List<CurriculumEntity>
 */
fun AnswerBean.answerList(
    type: Int = 1,
    answer: String,
    flickerList: List<LineFlickerEntity>
): ArrayList<CurriculumEntity> {
    focusableNumList.clear()
    val arrayList = ArrayList<CurriculumEntity>()
    (0..143).forEach {
        // First matching letter wins, so a cell listed under both a and c is tagged "A" only.
        when {
            // Matching compares whole tokens: "3,14" contains cell 14 but not cell 1; an empty
            // token or one with spaces around a comma never matches.
            a?.let { a -> a.trim().split(",").contains("${it + 1}") } == true -> {
                // Last listed number becomes the 0-based focus cell, e.g. "5,6,7" gives 6; a
                // non-numeric token throws NumberFormatException here.
                val focusableNum_A = a.trim().split(",").last().toInt() - 1
                // Not trimmed, unlike the other parses, so a leading space in a makes toInt throw.
                val startNum_A = a.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "A",
                        startNum = startNum_A,
                        focusableNum = focusableNum_A
                    )
                )
                addFocusableNum(type, "A", focusableNum_A, flickerList)
            }
            b?.let { b -> b.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_B = b.trim().split(",").last().toInt() - 1
                val startNum_B = b.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "B",
                        startNum = startNum_B,
                        focusableNum = focusableNum_B
                    )
                )
                addFocusableNum(type, "B", focusableNum_B, flickerList)
            }
            c?.let { c -> c.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_C = c.trim().split(",").last().toInt() - 1
                val startNum_C = c.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "C",
                        startNum = startNum_C,
                        focusableNum = c.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "C", focusableNum_C, flickerList)
            }
            d?.let { d -> d.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_D = d.trim().split(",").last().toInt() - 1
                val startNum_D = d.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "D",
                        startNum = startNum_D,
                        focusableNum = d.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "D", focusableNum_D, flickerList)
            }
            e?.let { e -> e.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_E = e.trim().split(",").last().toInt() - 1
                val startNum_E = e.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "E",
                        startNum = startNum_E,
                        focusableNum = e.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "E", focusableNum_E, flickerList)
            }
            f?.let { f -> f.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_F = f.trim().split(",").last().toInt() - 1
                val startNum_F = f.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "F",
                        startNum = startNum_F,
                        focusableNum = f.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "F", focusableNum_F, flickerList)
            }
            g?.let { g -> g.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_G = g.trim().split(",").last().toInt() - 1
                val startNum_G = g.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "G",
                        startNum = startNum_G,
                        focusableNum = g.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "G", focusableNum_G, flickerList)
            }
            h?.let { h -> h.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_H = h.trim().split(",").last().toInt() - 1
                val startNum_H = h.split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        index = "H",
                        startNum = startNum_H,
                        focusableNum = h.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "H", focusableNum_H, flickerList)
            }
            else -> arrayList.add(
                CurriculumEntity(
                    it,
                    false,
                    answer = null,
                    type = type,
                    index = "",
                    startNum = -1,
                    focusableNum = null
                )
            )
        }
    }
    return arrayList
}

/**
 * Side effect despite the name: every flicker entry with this letter has its focusableNum
 * overwritten, and the loop does not stop at the first hit.
 */
private fun isContains(
    letter: String,
    currentFocusableNum: Int,
    flickerList: List<LineFlickerEntity>
): Boolean {
    var num = false
    flickerList.forEach {
        if (it.letter == letter) {
            it.focusableNum = currentFocusableNum.toInt()
            num = true
        }
    }
    return num
}

/**
 * type为4时先更新flickerList中同字母项的focusableNum,未匹配到才记入focusableNumList
 */
private fun addFocusableNum(
    type: Int,
    letter: String,
    currentFocusableNum: Int, flickerList: List<LineFlickerEntity>
) {
    // Type 4 routes letters already present in flickerList there instead of into focusableNumList;
    // other types always record the number.
    if (type == 4) {
        // isContains runs first so flicker entries are updated even when the number is already in
        // the list.
        if (!isContains(
                letter,
                currentFocusableNum,
                flickerList
            ) && !focusableNumList.contains(currentFocusableNum)
        ) {
            focusableNumList.add(currentFocusableNum)
        }
    } else {
        // Keeps focusableNumList free of duplicates, since each cell of a letter reports the same
        // last number.
        if (!focusableNumList.contains(currentFocusableNum)) focusableNumList.add(
            currentFocusableNum
        )
    }
}
