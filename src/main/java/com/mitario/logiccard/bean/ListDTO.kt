/*
 * Holds one record that combines gallery, audio, curriculum and question-bank fields with three
 * mutable boolean flags.
 */
package com.mitario.logiccard.bean

/**
 * Every property is var and is part of the generated equals, hashCode and copy, so changing any
 * flag changes how the object compares and hashes.
 */
data class ListDTO(
    var id: String,
    var cpBusinessId: String,
    var cpBusinessName: Any,
    var questionIds: List<String>,
    var questionBankEntities: List<QuestionBankEntities>,
    var galleryName: String,
    var galleryImage: String,
    var chineseAudio:String,
    var englishAudio:String,
    var threeModelId: Any,
    var threeModelName: Any,
    var curriculumId: String,
    var curriculumName: Any,
    var updateId: String,
    var createTime: String,
    var updateTime:String,
    var questionNum: Any,
    var cardUserSubmit: Int,


    var isAnswer: Boolean,

    var isFocus: Boolean,
    var isCurrentSelected: Boolean
)
