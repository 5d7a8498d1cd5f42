/*
 * Submits a phone number and verification code from the login dialog. An empty field stops the
 * submit with a toast. Otherwise the keyboard is hidden, and the login proceeds only when
 * validateAgreement returns false. On SplashActivity it calls loginViaMobile with LoginResultRef.
 * Elsewhere it logs out and restarts the splash screen with the mobile method, phone and code.
 */
package app.login2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.login.databinding.LoginDialogBinding
import app.core.AppNavigator
import app.core.createWhenActiveCallback
import app.chat2.ViewStyleUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.login.LoginDialog
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class MobileLoginAction(
    private val binding: LoginDialogBinding,
    private val timeReference: LoginDialog
) : () -> Unit {
    override fun invoke() {
        // Trimmed before toString, so " 123 " is sent as "123", and input made only of spaces
        // counts as empty.
        val phone = binding.progressBar.text.trim().toString()
        val verifyCode = binding.guestAvatar1.text.trim().toString()

        when {
            // The phone is checked first, so with both fields empty only the phone prompt appears.
            phone.isEmpty() -> {
                ViewStyleUtils.toastResource(timeReference.resources, R.string.boba_input_phone_number, "getString(...)")
            }

            verifyCode.isEmpty() -> {
                ViewStyleUtils.toastResource(timeReference.resources, R.string.input_violation_code, "getString(...)")
            }

            else -> {
                (timeReference.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(binding.nicknameText.windowToken, 0)

                if (!LoginDialog.validateAgreement(timeReference)) {
                    if (timeReference.activity is SplashActivity) {
                        // The loading dialog is shown before the request. LoginResultRef passes
                        // the result on to onLoginResult.
                        timeReference.showLoadingDialog()
                        Models.userModel.loginViaMobile(
                            phone,
                            verifyCode,
                            createWhenActiveCallback(timeReference, LoginResultRef.loginResultRef)
                        )
                    } else {
                        Models.userModel.logout(UserModel.LogoutReason.RegisterAccount)
                        AppNavigator.startSplashWithGuest(
                            timeReference.getLoginArgs()?.copy(
                                loginMethod = UserModel.LoginMethod.Mobile,
                                mobile = phone,
                                verificationCode = verifyCode
                            )
                        )
                    }
                }
            }
        }
    }
}
