/*
 * Turns an AnswerBean's per-letter number lists into a 144-cell grid of CurriculumEntity items,
 * and records in focusableNumList the cell index at which each letter's run ends. answerList scans
 * the cells in order. For each cell inside a letter's run, it calls addFocusableNum, which either
 * stores the end index in the shared list or, for type 4, writes it onto the matching flicker
 * entries instead. focusableNumList is top-level state that each answerList call clears and
 * refills, so it only reflects the latest call.
 */
package com.mitario.logiccard.ext

import com.mitario.logiccard.bean.AnswerBean
import com.mitario.logiccard.bean.CurriculumEntity
import com.mitario.logiccard.bean.LineFlickerEntity

/**
 * Holds the zero-based end indices from the latest answerList call, unique and in the order they
 * first appear while cells 0 to 143 are scanned.
 */
var focusableNumList = mutableListOf<Int>()

/**
 * AnswerBean转List<CurriculumEntity>
 */
fun answerList(
    answerBean: AnswerBean,
    type: Int = 1,
    answer: String,
    flickerList: List<LineFlickerEntity>
): ArrayList<CurriculumEntity> = with(answerBean) {
    // Clearing first keeps indices from an earlier bean out of the list, so readers must look at
    // it only after this call returns.
    focusableNumList.clear()
    val arrayList = ArrayList<CurriculumEntity>()
    (0..143).forEach {
        // Letters are tested from A to H and the first one whose list holds the cell's one-based
        // number wins, so a number listed under two letters goes only to the earlier letter.
        when {
            // Each letter field is a comma-separated list of one-based cell numbers, matched as
            // whole string tokens: "1,12" matches cell number 12 but not 2, and a token with inner
            // spaces never matches. A null field is skipped.
            A?.let { a -> a.trim().split(",").contains("${it + 1}") } == true -> {
                // The last token minus one is the letter's zero-based end cell. For A = "3,4,5",
                // cells 2, 3 and 4 all get focusableNum 4 and firstNum 2. A non-numeric token
                // makes toInt throw.
                val focusableNum_A = A.trim().split(",").last().toInt() - 1
                // Trimmed like the other parses, so a leading space in a does not make toInt throw.
                val startNum_A = A.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "A",
                        firstNum = startNum_A,
                        focusableNum = focusableNum_A
                    )
                )
                // Runs once per matching cell, so a three-cell run passes the same index three
                // times, and the duplicate check keeps a single entry.
                addFocusableNum(type, "A", focusableNum_A, flickerList)
            }
            B?.let { b -> b.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_B = B.trim().split(",").last().toInt() - 1
                val startNum_B = B.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "B",
                        firstNum = startNum_B,
                        focusableNum = focusableNum_B
                    )
                )
                addFocusableNum(type, "B", focusableNum_B, flickerList)
            }
            C?.let { c -> c.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_C = C.trim().split(",").last().toInt() - 1
                val startNum_C = C.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "C",
                        firstNum = startNum_C,
                        focusableNum = C.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "C", focusableNum_C, flickerList)
            }
            D?.let { d -> d.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_D = D.trim().split(",").last().toInt() - 1
                val startNum_D = D.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "D",
                        firstNum = startNum_D,
                        focusableNum = D.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "D", focusableNum_D, flickerList)
            }
            E?.let { e -> e.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_E = E.trim().split(",").last().toInt() - 1
                val startNum_E = E.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "E",
                        firstNum = startNum_E,
                        focusableNum = E.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "E", focusableNum_E, flickerList)
            }
            F?.let { f -> f.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_F = F.trim().split(",").last().toInt() - 1
                val startNum_F = F.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "F",
                        firstNum = startNum_F,
                        focusableNum = F.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "F", focusableNum_F, flickerList)
            }
            G?.let { g -> g.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_G = G.trim().split(",").last().toInt() - 1
                val startNum_G = G.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "G",
                        firstNum = startNum_G,
                        focusableNum = G.trim().split(",").last().toInt() - 1
                    )
                )
                addFocusableNum(type, "G", focusableNum_G, flickerList)
            }
            H?.let { h -> h.trim().split(",").contains("${it + 1}") } == true -> {
                val focusableNum_H = H.trim().split(",").last().toInt() - 1
                val startNum_H = H.trim().split(",").first().toInt() - 1
                arrayList.add(
                    CurriculumEntity(
                        it,
                        false,
                        answer = answer,
                        type = type,
                        letter = "H",
                        firstNum = startNum_H,
                        focusableNum = H.trim().split(",").last().toInt() - 1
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
                    letter = "",
                    firstNum = -1,
                    focusableNum = null
                )
            )
        }
    }
    return arrayList
}

/**
 * Writes currentFocusableNum onto every flickerList entry with this letter, not only the first,
 * and returns whether any matched, so calling it changes those entries.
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
    // With type 4, a letter that already has flicker entries gets its end index written there
    // rather than into focusableNumList, and only letters missing from flickerList are added to
    // the list. Other types always add the index once.
    if (type == 4) {
        // isContains runs before the list check, so flicker entries are updated even when the
        // index is already in focusableNumList.
        if (!isContains(
                letter,
                currentFocusableNum,
                flickerList
            ) && !focusableNumList.contains(currentFocusableNum)
        ) {
            focusableNumList.add(currentFocusableNum)
        }
    } else {
        if (!focusableNumList.contains(currentFocusableNum)) focusableNumList.add(
            currentFocusableNum
        )
    }
}
