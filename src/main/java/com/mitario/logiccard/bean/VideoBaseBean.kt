/*
 * Mutable video record; danMuURL is typed Any, so it accepts any non-null value.
 */
package com.mitario.logiccard.bean

data class VideoBaseBean(
    var coverURL: String,
    var creationTime: String,
    var danMuURL: Any,
    var duration: String,
    var mediaType: String,
    var status: String,
    var title: String,
    var videoId: String
)
