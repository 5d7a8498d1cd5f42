/*
 * Copies the given user ID to the clipboard as plain text under a fixed label, using the
 * application context's clipboard service, then shows a toast with the copy_success_msg string
 * read through the activity. The number goes in as its decimal string, so 1024 is copied as 1024.
 */
package app.user.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.UserDetailActivityNew
import views.ViewFinder

/**
 * 复制用户 ID 到剪贴板并 Toast 提示
 */
class CopyBobaIdAction(
    private val activity: UserDetailActivityNew
) : (Long) -> Unit {

    override fun invoke(selfUid: Long) {
        val clipboard = ViewFinder.appContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("boba_id", selfUid.toString())
        clipboard.setPrimaryClip(clipData)
        val successMsg = activity.getString(R.string.copy_success_msg)
        CommonUtils.showCommonToast(successMsg)
    }
}
