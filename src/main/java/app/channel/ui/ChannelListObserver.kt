/*
 * Reacts to data changes for a channel list fragment, with one observer class whose `kind` picks
 * the behaviour. It refreshes the list adapter, stores search results, posts a status flag, or
 * reloads a page for a matching menu id.
 */
package app.channel.ui

import androidx.lifecycle.Observer
import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.home.hall.ChannelListFragment
import com.garlerix.model.MainModel

/**
 * Kind 0 is the list refresh, 1 is the extra search items, 2 is the status post, and any other
 * value is the menu reload.
 */
class ChannelListObserver(private val fragment: ChannelListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Only the non-null check matters here, since the adapter is rebuilt from
                // `getDisplayItems()` and not from this list.
                val items = value as List<*>?
                items?.let {
                    fragment.adapter.items = fragment.getDisplayItems()
                    fragment.adapter.notifyDataSetChanged()
                }
            }

            1 -> {
                (value as List<MainModel.ChannelInfoInSearch>?)?.let { channelList ->
                    fragment.extraItems = channelList
                    // `extraItems` is set first so that `getDisplayItems()` already includes the
                    // new search results.
                    fragment.adapter.items = fragment.getDisplayItems()
                    fragment.adapter.notifyDataSetChanged()
                }
            }

            // The observed value is ignored and true is posted, which LiveData delivers later on
            // the main thread.
            2 -> {
                (fragment.sessionModel as LiveDataViewModel).statusLiveData.postValue(true)
            }

            else -> {
                // Reloads only when the value equals this fragment's menu id, e.g. 7 vs 7, so the
                // other tabs ignore it.
                if ((value as Int?) == fragment.menuId) fragment.menuViewModel.loadChannelPage(
                    fragment.menuId,
                    false
                )
            }
        }

    }
}
