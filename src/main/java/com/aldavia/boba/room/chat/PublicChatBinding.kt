package com.aldavia.boba.room.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The views of the room's public chat (layout fragmengt_public_chat): the message list and the
 * "new messages" badge under it.
 */
class PublicChatBinding(
    val root: View,
    val recyclerView: RecyclerView,
    val newMessageLayout: View,
    val newMessageText: TextView
) {
    /** The message list as a plain view. */
    val mainView: View
        get() = recyclerView
}
