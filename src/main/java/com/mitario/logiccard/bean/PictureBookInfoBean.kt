/*
 * Holds one page of ListDTO items along with its paging counts.
 */
package com.mitario.logiccard.bean

data class PictureBookInfoBean(
    var totalCount: Int,
    var pageSize: Int,
    var totalPage: Int,
    var currPage: Int,
    var list: List<ListDTO>
)
