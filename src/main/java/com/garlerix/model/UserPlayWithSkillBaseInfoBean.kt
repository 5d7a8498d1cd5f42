/*
 * Groups a user's setting, an optional applyInfo, the game, qufu and duan config lists, and an
 * integer contract status.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserPlayWithSkillBaseInfoBean(
    val userSetting: UserSetting,
    val applyInfo: ApplyInfo?,
    val gameConfigs: List<SkillInfoGameConfigBean>,
    val qufuConfigs: List<QufuConfig>,
    val duanConfigs: List<DuanConfig>,
    val contractStatus: Int
)
