/*
 * Holds the message screen's state: the current session, the LiveData message list and the paging
 * info. It starts two flows. sendText stores the outgoing text locally, then sends it with
 * callbacks that update its stored status. loadNewMessages passes the load result to
 * MessageListLoadHandler.
 */
package app.message2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chat.model.NotificationEntry
import com.garlerix.model.FamilyModel
import com.garlerix.model.MessageModel.Message
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import database.ConversationUpdater
import database.DatabaseProxy
import paging.PageState

class MessageRepository(
    val userModel: UserModel,
    familyModel: FamilyModel
) {

    companion object {
        val TAG = MessageRepository::class.simpleName
    }

    /**
     * Must be set before sendText; while it is null, sendText does nothing and never calls back.
     */
    var session: NotificationEntry? = null
    val messages = MutableLiveData<List<Message>>()
    var paging: PageState = PageState(20)

    fun sendText(text: String, callback: (String?) -> Unit) {
        val trimmedText = text.trim()
        // Empty or whitespace-only input returns early without calling the callback.
        if (TextUtils.isEmpty(trimmedText)) {
            return
        }

        val currentSession = session
        if (currentSession != null) {
            val account = currentSession.account
            // This single timestamp goes to the stored update and to both status callbacks, which
            // later query by it. Success ends in QueryMessagesByTime(timestamp, 0), failure in
            // QueryMessagesByTime(timestamp, 1).
            val timestamp = System.currentTimeMillis()

            val updater = ConversationUpdater(account, text, timestamp)
            DatabaseProxy.getExecutor().execute(updater)

            val successCallback = MessageStatusCallback(timestamp, 1)
            val errorCallback = MessageStatusCallback(timestamp, 0)
            val sendCallback = SendMessageCallback(successCallback, errorCallback, callback, currentSession)

            userModel.sendChatMessage(account, text, false, sendCallback)
        }
    }

    fun loadNewMessages(notify: Boolean) {
        val user = userModel.loggedUser
        // With no logged user or a null userId, no load is started.
        if (user?.userId == null) {
            return
        }

        val messageModel = Models.messageModel
        val onSuccess = MessageListLoadHandler(this, notify)
        val onFailure = MessageLoadFailureHandler.logFailure

        messageModel.loadNewMessage(onSuccess, onFailure)
    }

}
