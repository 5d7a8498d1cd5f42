/*
 * Holds room settings. coverUrl may be null, and channelPwd can be omitted, taking its default.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionChangeRoomInfo(
    val roomname: String,
    val roomtype: String,
    val gameName: String,
    val labels: String,
    val welcomingSpeech: String,
    val coverUrl: String?,
    val channelPwd: String = ""
)
