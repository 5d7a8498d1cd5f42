/*
 * Sign-in result: two optional prompt texts and an optional list of gifts.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class SignInResponse(
    val prompt: String?,
    val secondPrompt: String?,
    val signinGifts: List<SignInGift>?,
)
