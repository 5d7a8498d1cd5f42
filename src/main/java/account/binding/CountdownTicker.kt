package account.binding

import com.aldavia.boba.home.mine.security.BindPhoneFragment

/**
 * Each tick writes the remaining seconds (millis/1000 + "s") to the resend button
 * (kind 0) or the send-code button (other kinds).
 */
class CountdownTicker(
    private val fragment: BindPhoneFragment,
    private val millis: Long,
    private val kind: Int,
) : Runnable {

    /**
     * Kind 0 targets the old phone step's resend button.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val b = fragment.binding
                // Integer division rounds down, so 59999 ms shows "59s" and 999 ms shows "0s".
                b?.resendButton?.text = "${millis / 1000}s"
            }
            else -> {
                val b = fragment.binding
                b?.sendCodeButton?.text = "${millis / 1000}s"
            }
        }
    }
}
