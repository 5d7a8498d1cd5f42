package app.priletec

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.message2.MessageRepository
import app.viewmodel.BaseViewModel

class ChatListViewModel(private val repository: MessageRepository) : BaseViewModel() {

    /**
     * The query result goes through placeholderList, so an empty chat list shows one placeholder.
     */
    val chatList = Transformations.map(
        android.support.v4.media.session.f_2.O(ChatSupplier.chatSupplier).value as LiveData<Any?>,
        MultiModeFunction.placeholderList
    )
}
