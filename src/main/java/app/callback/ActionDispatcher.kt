package app.callback

import app.login.databinding.LoginDialogBinding
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.login.LoginDialog

/**
 * The login dialog's code-send result (written from its caller, ClickDispatcher kind 27; kind 3):
 * closes the loading dialog and shows that the code was sent, or the error.
 */
class ActionDispatcher(private val binding: LoginDialogBinding, private val kind: Int) :
    (LoginDialog, Boolean, String?) -> Unit {
    override fun invoke(dialog: LoginDialog, success: Boolean, message: String?) {
        dialog.loadingDialog?.dismiss()
        dialog.loadingDialog = null
        CommonUtils.showCommonToast(if (success) dialog.getString(R.string.boba_send_successful) else message ?: "")
    }
}
