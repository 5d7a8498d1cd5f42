/*
 * Routes the outcome of a chat send to local bookkeeping and user hints. Success statuses update
 * the stored message through onSuccess. Failures go through onError and, for most of them, a fixed
 * hint string passed to hintCallback.
 */
package app.message2

import android.util.Log
import app.chat.model.NotificationEntry
import com.garlerix.model.UserModel.SendMessageResult
import database.DatabaseProxy
import database.SystemMessageInserter

internal class SendMessageCallback(
    private val onSuccess: MessageStatusCallback,
    private val onError: MessageStatusCallback,
    private val hintCallback: (String) -> Unit,
    private val session: NotificationEntry
) : (SendMessageResult, String?, String) -> Unit {

    /**
     * Success and CachedByServer both count as success. Every other listed status calls onError
     * first, and unlisted statuses call neither callback.
     */
    override fun invoke(status: SendMessageResult, recipient: String?, content: String) {
        Log.d("sendMessage", "receiveText ===> $content")
        when (status) {
            SendMessageResult.Success, SendMessageResult.CachedByServer -> onSuccess(content)
            SendMessageResult.Unreachable -> {
                onError(content)
                hintCallback("对方离线")
            }
            SendMessageResult.InvalidUserId -> {
                onError(content)
                hintCallback("用户ID无效")
            }
            SendMessageResult.Failure -> {
                onError(content)
                hintCallback("发送失败，请稍后重试")
            }
            // A limited send shows no hint. Instead, when the result carries a recipient, a
            // SystemMessageInserter for the session's account and that recipient runs on the
            // database executor; a null recipient means only onError runs.
            SendMessageResult.IsLimited -> {
                onError(content)
                recipient?.let {
                    val inserter = SystemMessageInserter(session.account, it, 0)
                    DatabaseProxy.getExecutor().execute(inserter)
                }
            }
            else -> Unit
        }
    }

}
