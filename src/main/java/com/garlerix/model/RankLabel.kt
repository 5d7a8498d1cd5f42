/*
 * Ranking labels with link URLs, all nullable, plus an optional item list.
 */
package com.garlerix.model

data class RankLabel(
    val channelDayUrl: String?,
    val channelDayLabel: String?,
    val userHourLabel: String?,
    val userHourUrl: String?,
    val labelList: List<RankLabelItem>?
)
