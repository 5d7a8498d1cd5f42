/*
 * One sign-in gift; name, icon and remark are required, the rest nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class SignInGift(
    val giftName: String,
    val giftIcon: String,
    val remark: String,
    val count: Int?,
    val signinScope: String?,
    val acquire: String?,
)
