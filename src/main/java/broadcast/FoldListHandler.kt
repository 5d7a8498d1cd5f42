package broadcast

import com.garlerix.model.FamilyModel.BroadCasterChannel

// Stores the received broadcaster channels and rebuilds the list, keeping the current filter
internal class FoldListHandler(
    private val viewModel: BroadcasterFoldViewModel
) : (List<BroadCasterChannel>) -> Unit {
    /**
     * Unlike FoldResponseHandler, this reapplies a pending filter and signals completion.
     */
    override fun invoke(channels: List<BroadCasterChannel>) {
        viewModel.channelList = channels
        viewModel.onChannelsLoaded(channels)
    }
}
