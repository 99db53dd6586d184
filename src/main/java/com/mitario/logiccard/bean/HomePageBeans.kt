package com.mitario.logiccard.bean

/**
 * isShowTheTitle defaults to ISShowThePageTitle.NO, so the title stays hidden unless set;
 * layerType may stay null.
 */
data class HomePageBeans (
        val imageJson:String?=null,
        var pageAlias: String? = null,
        var isShowTheTitle: Int = ISShowThePageTitle.NO,

        var tiledList:List<ElementEntities>? = null,

        var layerType: Int? = null,

)

object ISShowThePageTitle{
    val YES = 1
    val NO = 2
}


/**
 * Codes follow the comment below: 1 single picture switch, 2 no-option preview, 3 no graphic
 * preview, 4 image, text and form, 5 other.
 */
object LayerType {
    //  1单图片切换、 2无选项预览页、 3无图文预览、 4图文表格、 5其他
    val ONE_PICTURE_SWITCH_LAYER_TYPE          = 1
    val NOTHING_TO_PREDICT_PAGE_LAYER_TYPE     = 2
    val NO_GRAPHIC_PREDICT_LAYER_TYPE          = 3
    val IMAGE_AND_TEXT_AND_FORM_LAYER_TYPE     = 4
    val OTHER_LAYER_TYPE                       = 5
}

/**
 * Values 0 to 2 select the photo-check cutting mode; 0 is the default.
 */
object PlayFuncType {
    //拍照检测的切割方式 ： 0 拍照检测原始（默认），1从B2获取正确答案 2, 判断B2是否正确
   val  NONE_FORM_STUDENT_CALL_BACK_B2 = 0
   val  B2_FORM_TEACHER_B2 = 1
   val  NONE_FORM_STUDENT = 2
}
