/*
 * Callback that gets a Boolean outcome for one broadcaster and channel, holding the fragment,
 * channel id and broadcaster that the follow-up request needs.
 */
package app.broadcaster.callbacks

import broadcast.FoldMessageHandler
import broadcast.FoldResponseHandler
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

/**
 * When invoked with true, refreshes the view model; otherwise groups the
 * broadcaster into the given channel.
 */
class BroadCasterJoinAction(
    private val fragment: BroadCasterFragment,
    private val channelId: String,
    private val caster: FamilyModel.BroadCaster
) : (Boolean) -> Unit {
    override fun invoke(isJoining: Boolean) {
        if (isJoining) {
            fragment.viewModel.refresh()
        } else {
            // The grouping request sends the caster's signId with the channel id, and both its
            // response handler and its message handler are built on the same view model.
            Models.familyModel.groupBroadCaster(
                caster.signId,
                channelId,
                FoldResponseHandler(fragment.viewModel),
                FoldMessageHandler(fragment.viewModel, 0)
            )
        }
    }
}
