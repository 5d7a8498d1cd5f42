/*
 * Toggles folding of one channel's broadcasters. It updates the view model's foldedOwnerIds and
 * saves the set as JSON under cacheKey. It then posts a FoldResult to listLiveData with the
 * changed list, the fold flag, the position and the group size.
 */
package app.broadcaster.callbacks

import app.ui.expand.BroadcastState
import app.ui.expand.ChannelState
import ui.scroll.FoldResult
import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.garlerix.model.Models

class SelectionToggleHandler(
    private val fragment: BroadCasterFragment,
) : Function2<Int, ChannelState, Unit> {
    override fun invoke(position: Int, state: ChannelState) {
        val ownerId = state.channel.displayId
        fragment.viewModel.apply {
            // 本地缓存一份
            if (state.enabled) {
                // When enabled is set the owner id is added, otherwise it is removed.
                foldedOwnerIds.add(ownerId)
            } else {
                foldedOwnerIds.remove(ownerId)
            }

            // The whole set is rewritten on each toggle, so the stored copy matches the in-memory
            // one.
            CommonUtils.putAppDataString(
                Models.context,
                cacheKey,
                gson.toJson(foldedOwnerIds)
            )

            // An owner with no group gives an empty list, so foldSize is 0.
            val datas = channelGroups[ownerId] ?: emptyList()
            listLiveData.apply {
                if (state.enabled) {
                    // Folding drops every BroadcastState of this owner from the current list; for
                    // example, three such rows give a FoldResult with size 3. postValue delivers
                    // later, so value is still the list before this toggle.
                    postValue(
                        FoldResult(
                            value?.dataList?.filter {
                                !(it is BroadcastState && it.channel.displayId == ownerId)
                            }.orEmpty().toMutableList(), state.enabled,
                            position, datas.size
                        )
                    )
                } else {
                    // Unfolding copies the current list and inserts the group's rows at position.
                    postValue(FoldResult(arrayListOf<Any>().apply {
                        addAll(value?.dataList.orEmpty())
                        addAll(position, datas)
                    }, state.enabled, position, datas.size))
                }
            }
        }
    }
}
