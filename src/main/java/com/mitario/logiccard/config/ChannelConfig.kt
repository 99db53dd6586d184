package com.mitario.logiccard.config

/**
 * 渠道参数配置文件
 *
 */
object ChannelConfig {
    /**
     * 是否是电视渠道
     */
    fun isHGame(): Boolean = false

    /**
     * 是否是华为电视渠道
     */
    fun isHuawei(): Boolean = false

    /**
     * 是否是机顶盒
     */
    fun isBubugao(): Boolean = false

    /**
     * 是否是华为平板
     */
    fun isHuaweiTouch(): Boolean = false

    /**
     * 是否使用新的电视接口
     */
    fun isNewTVChannel(): Boolean = isHuawei() || isHGame()

    /**
     * 是否是普通渠道
     */
    fun isCommon(): Boolean = false
}
