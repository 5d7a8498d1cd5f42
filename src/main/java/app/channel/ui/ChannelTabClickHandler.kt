/*
 * Handles the two tab header clicks chosen by `kind`. Kind 0 opens the rank page, and any other
 * kind starts the search screen.
 */
package app.channel.ui

import android.content.Intent
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.hall.ChannelTabFragment
import com.aldavia.boba.home.hall.search.SearchActivity
import app.util.toast.RankPageLauncher

class ChannelTabClickHandler(private val kind: Int, private val fragment: ChannelTabFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                RankPageLauncher.openRankPage(fragment.requireContext())
            }

            else -> {
                // The safe call skips the launch when the fragment has no activity, and an
                // activity of another type makes this cast throw.
                val activity = fragment.activity as MainActivity?
                activity?.startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }
}
