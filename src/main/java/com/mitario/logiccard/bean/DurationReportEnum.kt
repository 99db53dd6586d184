/*
 * Defines the report levels, each carrying a string tagId and a display tagName. DEFAULT_REPORT
 * uses tagId "0".
 */
package com.mitario.logiccard.bean

import java.io.Serializable

//1-起航 2-探索 3-杨帆 4-逐浪
enum class DurationReportEnum(val tagId: String, val tagName: String) : Serializable {
    DEFAULT_REPORT("0", "默认"),
    LEVEL_ONE_REPORT("1", "L1-起航"),
    LEVEL_TWO_REPORT("2", "L2-探索"),
    LEVEL_THREE_REPORT("3", "L3-杨帆"),
    LEVEL_FOUR_REPORT("4", "L4-逐浪"),

}
