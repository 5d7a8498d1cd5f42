/*
 * Bundles the game, qufu and duan config lists with an optional channel and two integer fields.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PlayWithHallBaseInfoBean(
    val gameConfigs: List<GameConfig>,
    val qufuConfigs: List<QufuConfig>,
    val duanConfigs: List<DuanConfig>,
    val channel: PlayWithHallChannelBean?,
    val orderReadState: Int,
    val showSkill: Int
)
