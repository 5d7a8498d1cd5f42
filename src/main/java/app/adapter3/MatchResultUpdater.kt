/*
 * Stores a fetched MatchChannelResult on the fragment and clears its loading flag; any other item
 * type throws ClassCastException.
 */
package app.adapter3

import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment
import com.garlerix.model.MainModel

class MatchResultUpdater(
    private val fragment: MatchChannelDialogFragment
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val result = item as MainModel.MatchChannelResult
        fragment.loading = false
        fragment.matchResult = result
    }
}
