package account.binding

import com.aldavia.boba.home.mine.security.BindPhoneFragment

/**
 * On success, stops the submit button's loading state and passes the fragment's data,
 * [code] and its dialog to [BindPhoneFragment.listener].
 */
class VerifyCodeCallback(
    private val fragment: BindPhoneFragment,
    private val code: String,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The result p1 is ignored. Both branches are identical and pass the new phone and country
     * code, not the old ones.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val f = fragment
                val code = code
                // The loading state stops even when listener is null.
                f.binding?.submitButton?.hideLoading()
                f.listener?.invoke(f.newPhone, f.newCountryCode, code, f.dialog)
            }
            else -> {
                val f = fragment
                val code = code
                f.binding?.submitButton?.hideLoading()
                f.listener?.invoke(f.newPhone, f.newCountryCode, code, f.dialog)
            }
        }
    }
}
