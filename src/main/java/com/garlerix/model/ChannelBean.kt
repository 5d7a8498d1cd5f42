/*
 * Holds one channel's fields, each with a default: empty strings, zeros or nulls. Seat state lives
 * in nine separate integers, seat0Status through seat8Status, not in a collection. Fields declared
 * val can't be reassigned from Kotlin after construction.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ChannelBean {
    val avatarUrl: String = ""
    val channelId: String = ""
    val channelName: String = ""
    val channelPwd: String = ""
    val channelType: String = ""
    var coverUrl: String? = null
    val createTime: String = ""
    val ownerId: String = ""
    var ownerAccountid: Long = 0
    var status: Int = 0
    val updateTime: String = ""
    val welcomingSpeech: String = ""
    var showRankings: Int = 0
    var publicScreenStatus: Int = 0
    val gameName: String = ""
    var layoutType: Int = 0
    var lockedStatus: Int = 0
    val labels: String = ""
    val labelName: String = ""
    var activeCoverUrl: String? = null
    var miniGameUrl: String? = null
    var dataMap:DataMapBean?=null
    val tag: String=""
    var onlineNumber: Int=0
    /**
     * This is nullable, unlike onlineNumber, so an absent value stays distinct from zero.
     */
    var falseOnlineNumber:Int?=null

    var seat1Status: Int = 0
    var seat2Status: Int = 0
    var seat3Status: Int = 0
    var seat4Status: Int = 0

    var seat0Status: Int = 0
    var seat5Status: Int = 0
    var seat6Status: Int = 0
    var seat7Status: Int = 0
    var seat8Status: Int = 0

    val ownerNickname: String = ""
}
