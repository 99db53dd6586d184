package com.mitario.logiccard.bean

/**
 * Data of one curriculum's bound questions (listBindingQuestionAndAddr). No caller reads a field
 * of it, so none is declared.
 */
class CourseAnswerBean
