/*
 * Callback that dispatches the fragment's current match result, which may be null, and then
 * dismisses the fragment allowing state loss.
 */
package app.adapter3

import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class RetryMatchCallback(
    private val fragment: MatchChannelDialogFragment
) : () -> Unit {

    override fun invoke() {
        MatchChannelDialogFragment.dispatchMatchResult(fragment, fragment.matchResult)
        fragment.dismissAllowingStateLoss()
    }
}
