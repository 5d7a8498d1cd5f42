/*
 * Pairs a paged system-message list with nested Unread counts for family and system messages.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LoadMessagesResponse(
    val messages: PageBean<SystemMessageBean>,
    val unread: Unread
) {
    @Keep
    data class Unread(val familyMsgNum: Int, val systemMsgNum: Int)
}
