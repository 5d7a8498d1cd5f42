package app.login2

import app.adapter.EditProfileBinding
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BobaLoginFragment

/**
 * The login form's code-send result (written from its caller; kind 2: the fragment's form): closes the
 * loading dialog and shows that the code was sent, or the error.
 */
class VerificationCodeCallback(private val binding: EditProfileBinding, private val kind: Int) :
    (BobaLoginFragment, Boolean, String?) -> Unit {
    override fun invoke(fragment: BobaLoginFragment, success: Boolean, message: String?) {
        if (success) {
            fragment.dismissDialogAndShowToast(fragment.resources.getString(R.string.boba_send_successful))
        } else {
            fragment.dismissDialogAndShowToast(message ?: "")
        }
    }
}
