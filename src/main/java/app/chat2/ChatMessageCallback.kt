/*
 * Handles a string result in one of two ways, chosen by type. Type 0 re-enables the given view and
 * shows the message as a toast. Any other type opens the user info card in the hosting
 * RoomActivity.
 */
package app.chat2

import android.view.View
import app.util.recycler.isLandscape
import app.util.toast.CommonUtils
import com.aldavia.boba.room.RoomActivity

class ChatMessageCallback(private val type: Int, private val view: View?) : (String?) -> Unit {
    override fun invoke(message: String?) {
        when (type) {
            0 -> {
                if (view != null) {
                    view.isClickable = true
                }
                CommonUtils.showCommonToast(message)
            }
            else -> {
                // Nothing happens in landscape, without a view or a message, or when the view's
                // context is not a RoomActivity.
                if (view != null && message != null && !view.isLandscape) {
                    (view.context as? RoomActivity)?.showUserInfoCard(message)
                }
            }
        }
    }
}
