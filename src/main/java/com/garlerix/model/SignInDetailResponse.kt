/*
 * Carries sign-in detail fields, with a non-null entry list and a nullable gift list.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class SignInDetailResponse(
    val seriesDay: Int,
    val signinStatus: Int,
    val monthTimestamp: Long,
    val signinList: List<SignInBean>,
    val seriesGiftList: List<SignInGift>?,
)
