/*
 * Input for editing a common term; only commonTermsId can be reassigned.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class EditQuickInput(
var commonTermsId: Int,
val content: String,
val userId: String)
