/*
 * Callback that dispatches a null match result for its fragment and then dismisses the fragment.
 */
package app.adapter3

import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class CancelMatchCallback(
    private val fragment: MatchChannelDialogFragment
) : () -> Unit {

    override fun invoke() {
        MatchChannelDialogFragment.dispatchMatchResult(fragment, null)
        fragment.dismissAllowingStateLoss()
    }
}
