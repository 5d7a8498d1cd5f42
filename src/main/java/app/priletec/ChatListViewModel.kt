/*
 * Exposes the chat list: ChatSupplier's ChatInfo query, newest first, is mapped by
 * MultiModeFunction mode 2, which yields a lone EmptyItem when no chats exist.
 */
package app.priletec

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.message2.MessageRepository
import app.viewmodel.BaseViewModel
import com.garlerix.model.Models

class ChatListViewModel(val repository: MessageRepository = MessageRepository(Models.userModel, Models.familyModel)) : BaseViewModel() {

    /**
     * Reading value runs the supplier immediately.
     */
    val chatList = Transformations.map(
        lazy(ChatSupplier.chatSupplier).value as LiveData<Any?>,
        MultiModeFunction.placeholderList
    )

    /** Cleared by the room's bottom bar when the order-unread state changes. */
    val state = java.util.concurrent.atomic.AtomicBoolean()
}
