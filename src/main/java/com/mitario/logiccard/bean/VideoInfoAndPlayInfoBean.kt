/*
 * Mutable pair of an HDBean and an InfoBean, both non-null and reassignable.
 */
package com.mitario.logiccard.bean

data class VideoInfoAndPlayInfoBean(
    var HD: HDBean,
    var info: InfoBean
)
