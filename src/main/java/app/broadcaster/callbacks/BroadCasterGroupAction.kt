/*
 * Routes the channel-group dialog's events by an integer kind fixed at construction: hiding the
 * channel list, confirming a choice, toggling the dropdown and receiving a loaded channel list.
 * Toggling fetches channels only while the fragment's dataList is empty. It passes a new instance
 * of this class with kind 2 as the success callback, so the loaded list is stored, its first entry
 * is shown as owner and the list is populated. Later toggles reuse the stored list.
 */
package app.broadcaster.callbacks

import android.view.View
import com.aldavia.boba.home.family.broadcaster.BroadCasterGroupDialogFragment
import com.garlerix.model.ContractFamilyChannelListBean
import com.garlerix.model.Models

class BroadCasterGroupAction(
    private val fragment: BroadCasterGroupDialogFragment,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                fragment.hideRecyclerView()
            }
            1 -> {
                // Confirm: close the channel list if open, otherwise report the selected channel
                val binding = fragment.binding
                if (binding.recyclerView.visibility == View.VISIBLE) {
                    fragment.hideRecyclerView()
                } else {
                    fragment.adapter?.let { adapter ->
                        val channelId = fragment.channelBean?.channelId ?: "0"
                        adapter.invoke(channelId)
                    }
                    fragment.dismiss()
                }
            }
            2 -> {
                // Channel list loaded
                val channels = param as List<ContractFamilyChannelListBean>
                fragment.dataList = channels
                fragment.showChannelOwner(channels.firstOrNull())
                fragment.populateOwnerList()
            }
            3 -> {
                // Toggle dropdown
                val binding = fragment.binding
                if (binding.recyclerView.visibility == View.VISIBLE) {
                    fragment.hideRecyclerView()
                } else {
                    if (fragment.dataList.isEmpty()) {
                        val channelCallback = BroadCasterGroupAction(fragment, 2)
                        Models.familyModel.getFamilyChannelList(channelCallback, CommonToastFunction)
                    } else {
                        fragment.populateOwnerList()
                    }
                }
            }
            else -> {
                // Default: channels loaded
                val channels = param as List<ContractFamilyChannelListBean>
                fragment.dataList = channels
                fragment.showChannelOwner(channels.firstOrNull())
            }
        }
    }
}
