/*
 * Holds level, title id and consumption totals for the current and next level.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LevelInfoBean(
    val titleId: Int, //头衔icon
    val level: Int, //当前等级
    val totalConsumption: Long, //累计消费
    val nextLevelConsumption: Long, //下一等级消费
    val thisLevelConsumption: Long//当前等级消费
)
