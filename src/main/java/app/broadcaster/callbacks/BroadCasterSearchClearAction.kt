/*
 * Refreshes the search history list. Any kind other than 0 first empties the list in memory and
 * stores "[]" under broadCasterSearchHistory in app data, so the cleared history also holds after
 * a reload.
 */
package app.broadcaster.callbacks

import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchFragment

class BroadCasterSearchClearAction(
    private val fragment: BroadCasterSearchFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.updateHistoryList()
            }
            else -> {
                fragment.searchHistory.clear()
                CommonUtils.putAppDataString(fragment.requireContext(), "broadCasterSearchHistory", "[]")
                fragment.updateHistoryList()
            }
        }
    }
}
