/*
 * Carries one video record together with its question ids and question bank entries, all required
 * at construction.
 */
package com.mitario.logiccard.bean

/**
 * videoDescription and verticalPicture are typed Any, so any non-null value fits.
 */
data class InfoBean (
    var id: String,
    var videoName: String,
    var infoType: Int,
    var videoCode: String,
    var videoTypeId: Int,
    var videoTypeStr: String,
    var videoLength: String,
    var videoDescription: Any,
    var verticalPicture: Any,
    var horizontalPicture: String,
    var mgtEntity: MgtEntityBean,
    var questionIds: List<String>,
    var questionBankEntities: List<QuestionBankEntities>
)
