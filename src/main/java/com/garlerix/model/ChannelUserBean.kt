/*
 * Mutable record of one user in a channel; every field starts as an empty string, zero or null,
 * and @Keep stops code shrinking from removing or renaming it.
 */
package com.garlerix.model

import androidx.annotation.Keep

// 用户
@Keep
class ChannelUserBean {
    var nickname: String = ""
    var userId: String = ""
    var channelId: String = ""
    /**
     * pointId, syviNexInfo and userMedalList stay null until set, while the other fields never
     * hold null.
     */
    var pointId: Long? = null
    var seat: Int = 0
    var avatarUrl: String = ""
    var vip: Int = 0
    var gender: Int = 0
    var robot: Int = 0
    var allowToSpeak: Int =0
    var allowToType: Int =0
    var accountId: Long = 0
    var updateTime: String = ""
    var status: Int = 0
    var lovenum: Int = 0
    var createTime: String = ""
    var powerType: String = ""
    var channelPowerType: Int = 0
    var syviNexInfo: SyviNexInfo?=null
    var userMedalList : List<MedalTitleBean>?= null
}
