/*
 * Holds one channel's identity, owner, game and status values in an immutable data class;
 * avatarUrl, pkStatus and pkActive may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class PKChannelBean(
    val channelId: String,
    val channelName: String,
    val channelType: String,
    val avatarUrl: String?,
    val gameName: String,
    val ownerAccountId: String,
    val status: Int,
    val pkStatus: Int?,
    val pkActive: Int?
)
