/*
 * Mutable question record; options and images stay as raw JSON strings, and isCheck, isCheckStr
 * and galleryImage are typed Any, so readers must cast them.
 */
package com.mitario.logiccard.bean

data class QuestionBankEntities(
    var id: String,
    var problem: String,
    var type: Int,
    var typeStr: String,
    var optionType: Int,
    var optionJson: String,
    var optionImageJson: String,
    var answer: String,
    var videoId: String,
    var playbackAddress: String,
    var isCheck: Any,
    var isCheckStr: Any,
    var updateId: String,
    var createTime: String,
    var updateTime: String,
    var deleteTag: Int,
    var galleryImage: Any,
    var imageJson: String
)
