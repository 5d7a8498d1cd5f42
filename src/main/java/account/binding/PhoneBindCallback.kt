/*
 * Bundles the bind-phone screen's click handlers and request callbacks into one function type,
 * chosen by kind. Error kinds stop the matching button's loading state and toast the message. The
 * code-sending kinds check the stored country code and number before calling sendVerificationCode.
 * Kind 8 turns a successful old-phone check into the switch to the new-phone form.
 */
package account.binding

import android.content.Intent
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.aldavia.boba.user.country.SelectCountryActivity
import com.garlerix.model.OldPhoneToken
import util.showCommonToastRes
import util.showErrorToast

/**
 * Click handlers and request callbacks of the bind phone screen; dispatches on [kind]
 * (0..8, anything else is the old phone verification error).
 */
class PhoneBindCallback(
    private val fragment: BindPhoneFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val f = fragment
                f.binding?.submitButton?.hideLoading()
                // p1 must be a non-null String here; any other value makes the cast throw.
                showErrorToast(p1 as String)
            }
            1 -> {
                val f = fragment
                f.binding?.submitButton?.hideLoading()
                showErrorToast(p1 as String)
            }
            2 -> {
                val f = fragment
                f.submitNewPhone()
            }
            3 -> {
                val f = fragment
                // 257: request code for the country picker result
                f.startActivityForResult(Intent(f.activity, SelectCountryActivity::class.java), 257)
            }
            4 -> {
                val f = fragment
                f.startActivityForResult(Intent(f.activity, SelectCountryActivity::class.java), 257)
            }
            5 -> {
                val f = fragment
                val countryCode = f.newCountryCode
                // The country code is checked before the number, so when both are missing only the
                // area prompt is shown.
                if (countryCode == null || countryCode.isBlank()) {
                    showCommonToastRes(R.string.activity_boba_area_title)
                } else {
                    val raw = f.binding?.newPhoneInput?.text?.let { it.trim() }
                    val phone = raw.toString()
                    if (phone.isBlank()) {
                        showCommonToastRes(R.string.boba_inputPhone_tisp_txt)
                    } else {
                        // The number passed on is the trimmed input text, so " 138 " becomes
                        // "138".
                        f.sendVerificationCode(f.newCountryCode, phone)
                    }
                }
            }
            6 -> {
                val f = fragment
                val oldCountryCode = f.oldCountryCode
                val oldPhone = f.oldPhone
                // Uses the stored old number and code, not any input field; both must be
                // non-blank, otherwise only a prompt is shown.
                if (oldCountryCode == null || oldCountryCode.isBlank() || oldPhone == null || oldPhone.isBlank()) {
                    showCommonToastRes(R.string.boba_inputPhone_tisp_txt)
                } else {
                    f.sendVerificationCode(oldCountryCode, oldPhone)
                }
            }
            7 -> {
                fragment.verifyOldPhone()
            }
            8 -> {
                val f = fragment
                f.binding?.verifyButton?.hideLoading()
                // Cancels the countdown that SuccessToastHandler stored on the fragment, once
                // verification has answered.
                f.countDownTimer?.cancel()
                val verifyToken = (p1 as OldPhoneToken?)?.verifyPassToken
                // The token is stored even when null or blank: for "" the fragment holds "", the
                // fail toast shows and the old phone layout stays visible.
                f.verifyToken = verifyToken
                if (verifyToken == null || verifyToken.isBlank()) {
                    showCommonToastRes(R.string.get_data_fail_toast)
                } else {
                    f.binding?.oldPhoneLayout?.hide()
                    f.binding?.newPhoneLayout?.show()
                }
            }
            else -> {
                val f = fragment
                f.binding?.verifyButton?.hideLoading()
                showErrorToast(p1 as String)
            }
        }
    }
}
