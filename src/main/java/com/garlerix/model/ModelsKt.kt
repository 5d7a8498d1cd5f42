/*
 * Shortcuts to the current channel and the logged user, falling back to parsing the stored login
 * JSON on every read.
 */
@file:JvmName("ModelsKt")

package com.garlerix.model

import com.blankj.utilcode.util.GsonUtils

val currentChannel: ChannelModel.ChannelInfo? get() = Models.channelModel.currentChannel

val loggedUser: UserModel.User get() = Models.userModel.loggedUser
        ?: GsonUtils.getGson().fromJson(Persistent.loginUser, UserModel.User::class.java)
