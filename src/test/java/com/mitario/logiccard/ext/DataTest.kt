/*
 * Checks answerList, which lays out a 144-cell grid from an AnswerBean whose lists give 1-based
 * cell numbers for each letter, and the focusableNumList it fills. Each marked cell carries its
 * letter and two 0-based indices: firstNum for the letter's first cell and focusableNum for its
 * last.
 */
package com.mitario.logiccard.ext

import com.mitario.logiccard.bean.AnswerBean
import com.mitario.logiccard.bean.LineFlickerEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest {

    /**
     * Letter lists in order: A is 1,2,3, C is 14,15 and H is 3,4, so cell 3 appears twice.
     */
    private val bean = AnswerBean("1,2,3", null, "14,15", null, null, null, null, "3,4")

    @Test
    fun choiceQuestionGridMarksEachLettersCells() {
        val grid = answerList(bean, 1, "A", emptyList())
        assertEquals(144, grid.size)
        // cell 3 is listed under A and H: the first letter wins
        assertEquals(listOf("A", "A", "A", "H"), grid.take(4).map { it.letter })
        // A covers numbers 1 to 3, which are indices 0 to 2, so firstNum is 0 and focusableNum is
        // 2. C's 14 and 15 sit at indices 13 and 14.
        assertEquals(0, grid[2].firstNum)
        assertEquals(2, grid[2].focusableNum)
        assertEquals("A", grid[0].answer)
        assertEquals(listOf("C", "C"), listOf(grid[13].letter, grid[14].letter))
        assertEquals(14, grid[13].focusableNum)
        assertEquals("", grid[4].letter)
        assertEquals(-1, grid[4].firstNum)
        assertEquals(null, grid[4].answer)
        // One focusableNum per letter: 2 for A, 3 for H (only cell 4 is left to it, at index 3),
        // and 14 for C.
        assertEquals(listOf(2, 3, 14), focusableNumList)
    }

    @Test
    fun numbersListedAfterASpaceStillMarkTheirCells() {
        val grid = answerList(AnswerBean(null, " 5,6", null, null, null, null, null, null), 1, "B", emptyList())
        assertEquals(listOf("B", "B"), listOf(grid[4].letter, grid[5].letter))
        assertEquals(4, grid[5].firstNum)
        assertEquals(5, grid[4].focusableNum)
    }

    @Test
    fun linkQuestionSendsFlickerLettersToTheFlickerList() {
        val flicker = listOf(LineFlickerEntity("A"), LineFlickerEntity("C"))
        val grid = answerList(bean, 4, "AC", flicker)
        assertEquals(4, grid[0].type)
        // For type 4, the flicker letters A and C get their focusableNum on the flicker entries,
        // leaving only H's 3 in focusableNumList.
        assertEquals(listOf(2, 14), flicker.map { it.focusableNum })
        assertEquals(listOf(3), focusableNumList)
    }
}
