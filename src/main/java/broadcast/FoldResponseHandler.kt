package broadcast

import com.garlerix.model.FamilyModel.BroadCasterChannel
import ui.scroll.FoldResult

// Stores the received channels and posts the full list items built from them
internal class FoldResponseHandler(
    private val viewModel: BroadcasterFoldViewModel
) : (List<BroadCasterChannel>) -> Unit {
    /**
     * Replaces the stored channels and posts the unfiltered list, leaving filterTag and
     * finishedLiveData untouched.
     */
    override fun invoke(channels: List<BroadCasterChannel>) {
        viewModel.channelList = channels
        viewModel.listLiveData.postValue(FoldResult(viewModel.buildChannelItems(channels)))
    }
}
