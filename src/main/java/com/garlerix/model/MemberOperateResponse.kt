/*
 * Carries a member-operation reply: a message plus the entries left unremoved.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MemberOperateResponse(
    val message: String,
    val unRemoveList: List<String>
)
