/*
 * Copies the nickname from a game card to the system clipboard and confirms it with a toast. The
 * argument arrives untyped and must be a UserModel.GameCardInfo.
 */
package app.user.callbacks

import android.content.ClipboardManager
import android.content.Context
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.UserDetailTabFragment
import com.garlerix.model.UserModel

class CopyNicknameAction(val fragment: UserDetailTabFragment) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // Any other argument type makes this cast throw ClassCastException before the clipboard is
        // touched.
        val data = p1 as UserModel.GameCardInfo
        val clipboardManager = fragment
            .requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboardManager.setText(data.gameNickName)

        val text = fragment.getString(R.string.copy_success_tips)
        CommonUtils.showCommonToast(text)
    }
}
