/*
 * Skill review submission: which user, game, zone and duan the skill is for, plus its icon, voice,
 * price and audit state.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Price is held as a String, not a number.
 */
@Keep
data class ApplyInfo(
    val skillId: Int,                              //技能id

    val userId: String,                            //提交审核用户id

    val gameId: Long,                              //游戏id

    val zoneId: Long,                              //区id

    val duanId: Long,                              //段id

    val skillIcon: String,                         //技能图标

    val voice: String,                             //技能音频

    val price: String,                             //技能价格

    val auditState: Int                            //审核状态
)
