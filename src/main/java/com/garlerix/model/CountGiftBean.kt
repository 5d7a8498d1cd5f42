package com.garlerix.model

import androidx.annotation.Keep

/**
 * 获取用户当前拥有礼物数量
 */
@Keep
data class CountGiftBean(
    /**
     * 获取用户当前拥有礼物数量
     */
    val myGiftNum: Int,
    /**
     * 所有礼物数量
     */
    val allGiftNum: Int,
    /**
     * 当前用户礼物墙等级
     */
    val currentUserGiftWallLevel: CurrentUserGiftWallLevel?,
    /**
     * 获取下一级还要多少礼物
     */
    val differ: Int,
    /**
     * 下一级需要礼物数量
     */
    val nextGiftNum: Int,
    /**
     * 下一级礼物墙配置
     */
    val nextUserGiftWallLevel: NextUserGiftWallLevel?,
    /**
     * 当前等级进度
     */
    val rate: Double,
    /**
     * 礼物墙等级
     */
    val userGiftWallLevels: List<UserGiftWallLevel>?,
)
