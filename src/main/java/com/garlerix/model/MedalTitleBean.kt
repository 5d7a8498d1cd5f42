/*
 * Defines an immutable holder for one medal level record; nextUserMedalLevelVo can nest another
 * record of the same type, forming a chain that ends at the first null.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class and its properties, so their declared
 * names survive for any name-based mapping.
 */
@Keep
data class MedalTitleBean(val userMedalId: Int?,
                          val medalLevelId: Int,
                          val medalLevelTitle: String?,
                          val medalLevelIcon: String?,
                          val medalIndex: String?,
                          val medalLevelNum: Int,
                          val medalLevelIndex: Int,
                          val startLevelValue: Int,
                          val empiricalValue: Int,
                          val medalId: Int?,
                          val medalName: String?,
                          val showState: Int?,
                          val nextUserMedalLevelVo: MedalTitleBean?,
                          val totalLevelNum: Int?,
                          val isActive: Int?)
