/*
 * Enables the bind-phone action buttons from the length of the text being typed, and kind selects
 * which input and button it serves. Only onTextChanged does any work, and it reads the length from
 * s, counting null as 0.
 */
package account.binding

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import app.adapter.BindPhoneBinding
import app.util.recycler.hide
import app.util.recycler.show

/**
 * Kind 0 enables the send-code button once the new phone number is long enough (11 digits
 * for "86", more than 6 otherwise) and shows the clear button while there is text.
 * The other kinds enable the submit / verify button and hide the soft input when a full
 * 4-digit code has been typed.
 */
class PhoneInputWatcher(
    private val binding: BindPhoneBinding,
    private val fragment: BindPhoneFragment,
    private val kind: Int,
) : TextWatcher {

    /**
     * The two-argument form creates the kind 0 watcher for the new phone input.
     */
    constructor(fragment: BindPhoneFragment, binding: BindPhoneBinding) : this(binding, fragment, 0)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val b = binding
                val f = fragment
                val length = s?.length ?: 0
                val isChina = "86" == f.newCountryCode
                val submit = b.sendCodeButton
                if (isChina) {
                    // With code "86", exactly 11 characters enable the button, so 10 or 12 disable
                    // it; with any other code, including null, 7 or more enable it.
                    submit.isEnabled = length == 11
                } else {
                    submit.isEnabled = length > 6
                }
                // The length is not trimmed, so a lone space already shows the clear button.
                if (length > 0) {
                    b.ivNewClear.show()
                } else {
                    b.ivNewClear.hide()
                }
            }
            1 -> {
                val b = binding
                val f = fragment
                b.submitButton.isEnabled = (s?.length ?: 0) == 4
                // Reaching exactly 4 characters hides the keyboard through the code input's window
                // token; a fifth character disables the button again but does not bring the
                // keyboard back.
                if ((s?.length ?: 0) == 4) {
                    ((f.context?.getSystemService("input_method")) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(b.newCodeInput.windowToken, 0)
                }
            }
            else -> {
                val b = binding
                val f = fragment
                b.verifyButton.isEnabled = (s?.length ?: 0) == 4
                // Same rule for the verify step, but the keyboard is hidden through the verify
                // button's window token.
                if ((s?.length ?: 0) == 4) {
                    ((f.context?.getSystemService("input_method")) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(b.verifyButton.windowToken, 0)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // No-op handlers per kind.
    private fun ignoreTextChange(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun ignoreTextStart(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun ignoreTextBefore(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun ignoreEditChange(s: Editable?) {}

    private fun ignoreEditEvent(s: Editable?) {}

    private fun ignoreAfterEdit(s: Editable?) {}

}
