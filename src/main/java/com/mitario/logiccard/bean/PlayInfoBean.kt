/*
 * Holds one playback record in mutable fields: sizes, durations and dimensions are kept as
 * strings, and the four fields typed Any accept values of any type without checks.
 */
package com.mitario.logiccard.bean

data class PlayInfoBean(
    var bitrate: String,
    var creationTime: String,
    var definition: String,
    var duration: String,
    var encrypt: String,
    var encryptType: Any,
    var format: String,
    var fps: String,
    var hDRType: Any,
    var height: String,
    var jobId: String,
    var modificationTime: String,
    var narrowBandType: String,
    var playURL: String,
    var size: String,
    var specification: String,
    var status: String,
    var streamType: String,
    var watermarkId: Any,
    var width: String,
    var hdrtype:Any
)
