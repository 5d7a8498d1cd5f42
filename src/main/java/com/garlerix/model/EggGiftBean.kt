package com.garlerix.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 开蛋结果模型
 */
@Keep
@Parcelize
data class EggGiftBean(
    val duration: String,
    val effects: String,
    val giftNum: String,
    val giftType: String,
    val iconUrl: String,
    val id: String,
    val name: String,
    val value: String

): Parcelable
