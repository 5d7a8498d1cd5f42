/*
 * Picks one of three view models for the channel tab fragment by `kind`. List state and match list
 * models are fragment-scoped, and anything else is activity-scoped.
 */
package app.channel.ui

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.LiveDataViewModel
import channel.ChannelListState
import channel.MatchListViewModel
import com.aldavia.boba.home.hall.ChannelTabFragment

class ChannelTabViewModelLoader(private val kind: Int, private val fragment: ChannelTabFragment) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ViewModelProvider(fragment).get(ChannelListState::class.java)
            }

            1 -> {
                // Kind 1 and kind 0 share the fragment as owner, so both live as long as this
                // fragment.
                ViewModelProvider(fragment).get(MatchListViewModel::class.java)
            }

            else -> {
                // Activity scoping shares this instance with any other fragment in the same
                // activity.
                ViewModelProvider(fragment.requireActivity()).get(LiveDataViewModel::class.java)
            }
        }
    }
}
