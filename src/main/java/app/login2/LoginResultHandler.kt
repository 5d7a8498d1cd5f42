/*
 * Handles the outcome of a login or profile request, with the constructor integer selecting the
 * target and the handling; there are three shared instances, one per value. The arguments arrive
 * untyped as target, success flag and message, and each case casts them to the types it expects.
 * On success the loading dialog is closed and the main activity opens as a new login user; on
 * failure the message is shown.
 */
package app.login2

import app.core.AppNavigator
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.LoginDialog

class LoginResultHandler(private val loginLibraryReference: Int) : (Any?, Any?, Any?) -> Unit {
    companion object {
        val fragmentLoginHandler = LoginResultHandler(0)
        val dialogResultHandler = LoginResultHandler(1)
        val dialogLoginHandler = LoginResultHandler(2)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (loginLibraryReference) {
            0 -> {
                val result = p1 as BobaLoginFragment
                val isSuccess = p2 as Boolean
                val resultMsg = p3 as String
                if (isSuccess) {
                    // run executes only when a loading dialog exists. The field is then cleared,
                    // so later calls find null.
                    result.loadingDialog?.run {
                        dismiss()
                        result.loadingDialog = null
                    }
                    AppNavigator.openMainActivity(isNewLoginUser = true)
                } else {
                    // On failure, the fragment's own dismissDialogAndShowToast shows the message.
                    result.dismissDialogAndShowToast(resultMsg)
                }
            }
            1 -> {
                val result = p1 as LoginDialog
                val istemp = p2 as Boolean?
                val msg = p3 as String?
                if (istemp != null && msg != null) {
                    result.onLoginResult(msg, istemp)
                } else {
                    result.onLoginResult(result.resources.getString(R.string.call_back_fail), false)
                }
            }

            else -> {
                val obj = p1 as LoginDialog
                val success = p2 as Boolean
                val msg = p3 as String
                if(success) {
                    obj.loadingDialog?.run {
                        dismiss()
                        obj.loadingDialog = null
                    }
                    AppNavigator.openMainActivity(isNewLoginUser = true)
                } else {
                    // Closed on failure too, before the toast, so the dialog is usable again.
                    obj.loadingDialog?.run {
                        dismiss()
                        obj.loadingDialog = null
                    }
                    CommonUtils.showCommonToast(msg)
                }
            }
        }

    }
}
