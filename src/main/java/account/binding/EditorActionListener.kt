/*
 * Routes the IME done action from a bind-phone input to the fragment step for that input, and
 * consumes the event only in that case.
 */
package account.binding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.aldavia.boba.home.mine.security.BindPhoneFragment

/**
 * Calls [BindPhoneFragment.verifyOldPhone] (kind 0) or [BindPhoneFragment.submitNewPhone]
 * (any other kind) on the IME done action (actionId == 6).
 */
class EditorActionListener(
    private val fragment: BindPhoneFragment,
    private val kind: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // Any other action returns false, so the TextView keeps its default handling for
                // it; returning true after the call marks the done action as consumed.
                if (actionId != EditorInfo.IME_ACTION_DONE) return false
                with(fragment) { verifyOldPhone() }
                return true
            }
            else -> {
                if (actionId != EditorInfo.IME_ACTION_DONE) return false
                with(fragment) { submitNewPhone() }
                return true
            }
        }
    }
}
