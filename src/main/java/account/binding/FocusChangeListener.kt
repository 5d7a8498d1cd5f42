/*
 * Recolours the underline of a bind-phone input when its focus changes, and kind picks the views:
 * kind 0 drives newPhoneLine and the ivNewClear button, any other kind drives codeLine only.
 * Colours are resolved through the fragment's context on each change.
 */
package account.binding

import android.view.View
import androidx.core.content.ContextCompat
import com.aldavia.boba.home.mine.security.BindPhoneFragment
import com.aldavia.boba.res.R
import app.adapter.BindPhoneBinding
import app.util.recycler.hide
import app.util.recycler.show

/**
 * Colours the input underline mainGreen while focused and mainGray2 otherwise. For kind 0
 * (new phone input) it also shows the clear button while the focused input has text.
 */
class FocusChangeListener(
    private val binding: BindPhoneBinding,
    private val fragment: BindPhoneFragment,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val b = binding
                val f = fragment
                val line = b.newPhoneLine
                val clear = b.ivNewClear
                if (hasFocus) {
                    val text = b.newPhoneInput.text
                    // Whitespace is trimmed before the length test, so text of "  " counts as
                    // empty and the clear button stays hidden, unlike the untrimmed check in
                    // PhoneInputWatcher.
                    if (text.trim().toString().length > 0 && b.newPhoneInput.isFocused) {
                        clear.show()
                    } else {
                        clear.hide()
                    }
                    // requireContext throws if the fragment is not attached, so this listener must
                    // only fire while the fragment is attached.
                    line.setBackgroundColor(
                        ContextCompat.getColor(f.requireContext(), R.color.mainGreen),
                    )
                } else {
                    // Losing focus hides the clear button whatever the text is.
                    clear.hide()
                    line.setBackgroundColor(
                        ContextCompat.getColor(f.requireContext(), R.color.mainGray2),
                    )
                }
            }
            else -> {
                val b = binding
                val f = fragment
                val line = b.codeLine
                if (hasFocus) {
                    line.setBackgroundColor(
                        ContextCompat.getColor(f.requireContext(), R.color.mainGreen),
                    )
                } else {
                    line.setBackgroundColor(
                        ContextCompat.getColor(f.requireContext(), R.color.mainGray2),
                    )
                }
            }
        }
    }
}
