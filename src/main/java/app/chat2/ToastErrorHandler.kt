/*
 * Shows an error message from a friend fragment callback as a common toast. The two shared
 * instances differ only in kind, and both kinds show the message the same way.
 */
package app.chat2

import app.util.toast.CommonUtils
import com.aldavia.boba.home.chat.FriendItemFragment

class ToastErrorHandler(
    val kind: Int,
) : Function2<FriendItemFragment, String, Unit> {
    override fun invoke(
        fragment: FriendItemFragment,
        message: String,
    ) {
        when (kind) {
            0 -> CommonUtils.showCommonToast(message)
            else -> CommonUtils.showCommonToast(message)
        }
    }

    companion object {
        val toastInstance = ToastErrorHandler(0)

        val errorInstance = ToastErrorHandler(1)
    }
}
