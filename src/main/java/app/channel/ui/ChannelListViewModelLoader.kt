/*
 * Picks one of three view models for a channel list fragment by `kind`. Kinds 0 and 1 are scoped
 * to the fragment, and any other kind is scoped to its activity.
 */
package app.channel.ui

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.LiveDataViewModel
import channel.ChannelListState
import channel.ChannelViewModel
import com.aldavia.boba.home.hall.ChannelListFragment

class ChannelListViewModelLoader(private val kind: Int, private val fragment: ChannelListFragment) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                ViewModelProvider(fragment).get(ChannelListState::class.java)
            }

            1 -> {
                ViewModelProvider(fragment).get(ChannelViewModel::class.java)
            }

            else -> {
                // Because the activity is the owner, every fragment of that activity that asks
                // gets the same instance.
                ViewModelProvider(fragment.requireActivity()).get(LiveDataViewModel::class.java)
            }
        }
    }
}
