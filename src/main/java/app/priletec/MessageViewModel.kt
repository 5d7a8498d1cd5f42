/*
 * Holds the open private-chat session and gives the UI its messages and private-chat model calls.
 * setCurrentChat should run first: it stores one session entry in both the repository and
 * DatabaseProxy. loadMessages reads the repository copy to query messages by account, and returns
 * an empty list when no session is set. The other methods forward to the private chat model.
 */
package app.priletec

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import app.chat.model.NotificationEntry
import com.garlerix.model.Models
import database.DatabaseProxy
import app.message.Message2
import app.message2.MessageRepository

class MessageViewModel(val repository: MessageRepository = MessageRepository(Models.userModel, Models.familyModel)) : BaseViewModel() {
    fun setCurrentChat(userId: String, nickName: String, iconUrl: String) {
        val sessionInfo = NotificationEntry()
        sessionInfo.account = userId
        sessionInfo.title = nickName
        sessionInfo.iconUrl = iconUrl
        repository.session = sessionInfo
        DatabaseProxy.sessionInfo = sessionInfo
    }

    fun loadMessages(): LiveData<*> {
        Log.d("sendMessage", "MessageRepository ==> loadMessage()")
        return if (repository.session == null) {
            Log.d("sendMessage", "MessageRepository ==> loadMessage() currentChat == null")
            // The value is set synchronously, so observers get an empty list at once; setting a
            // LiveData value this way must happen on the main thread.
            MutableLiveData<List<Message2>>().apply { value = emptyList() }
        } else {
            Log.d("sendMessage", "MessageRepository ==> loadMessage() currentChat != null")
            // The DAO query is keyed by the session's account, so the result changes only after
            // setCurrentChat stores a different account.
            DatabaseProxy.getMessageDao().messageByAccount(repository.session!!.account)
        }
    }

    fun deleteMessage(message: Message2) {
        val messages = loadMessages().value as List<Message2>?
        var newMessage: Message2? = null
        messages?.let {
            for (msg in messages) {
                if (msg.fromUid != Models.userModel.loggedUser?.userId) {
                    newMessage = msg
                    break
                }
            }
        }
        DatabaseProxy.getMessageDao().deleteByFromUid(message.id)
        repository.sendText(message.content) { error: String? -> }
    }

    /**
     * Success is wrapped in a new lambda before forwarding, while the error callback is passed
     * through unchanged.
     */
    fun checkInRoom2(
        userIds: String,
        onSuccess: Function1<Any?, Unit>,
        onError: Function1<Any?, Unit>
    ) {
        Models.privateChatModel.checkInRoom(
            userIds,
            { onSuccess(it) },
            onError
        )
    }

    fun loadQuickInput(onSuccess: Function1<Any?, Unit>, onError: Function1<Any?, Unit>) {
        Models.privateChatModel.getQuickInput(
            { onSuccess(it) },
            onError
        )
    }

    companion object {
        /**
         * Placed in the companion so it can be called without a view model instance, unlike the
         * other forwarding methods.
         */
        fun clickQuickInput2(
            type: Int,
            index: Int,
            content: String,
            onSuccess: Function1<Any?, Unit>,
            onError: Function1<Any?, Unit>
        ) {
            Models.privateChatModel.clickQuickInput(
                type,
                index,
                content,
                { onSuccess(it) },
                onError
            )
        }
    }
}
