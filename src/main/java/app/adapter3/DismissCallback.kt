/*
 * Callback that dismisses the given fragment allowing state loss, whatever kind it was built with.
 */
package app.adapter3

import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class DismissCallback(fragment: MatchChannelDialogFragment, kind: Int) : () -> Unit {
    private val kind: Int
    private val fragment: MatchChannelDialogFragment

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
