/*
 * Hands the online-data map straight to the wrapped success callback, keeping the same keys and
 * values.
 */
package com.garlerix.model

class CheckInRoomSuccessAdapter(private val onSuccess: (Map<String, ChatListOnlineData>) -> Unit) : (Map<String, ChatListOnlineData>) -> Unit {

    override fun invoke(it: Map<String, ChatListOnlineData>) = onSuccess.invoke(it)
}
