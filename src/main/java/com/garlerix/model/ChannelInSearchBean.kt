/*
 * Holds one channel as a search result: its identity, owner, game, labels, online counts and the
 * users in its seats. Constructing it requires every non-null field, while nullable fields may be
 * absent.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelInSearchBean(
    val channelId: String,
    val channelName: String,
    val channelType: String,
    val avatarUrl: String,
    val gameName: String,
    val lockedStatus: Int,
    val createTime: String,
    val onlineNumber: Int,
    val displayNumber: Int,
    val labels: String?,
    val ownerAccountid: Long,
    val ownerId: String,
    val ownerAvatarUrl: String?,
    val ownerNickname: String?,
    val falseOnlineNumber: Int,
    val labelBackgroundImg2: String?,
    val labelBackgroundImgNew: String?,
    val labelName: String?,
    val colourType: Int,
    val sort: Int?,
    val status: Int?,
    val pkStatus: Int?,
    val videoName: String?,
    val usersInseat: List<UsersInseatBean>?,
    val roomFrame: String?,
    val roomFrameEffect: String?,
)
