package broadcast

import app.util.toast.CommonUtils

// Message handler: kind 0 resets the filter, any other kind signals completion; both show the message
internal class FoldMessageHandler(
    private val viewModel: BroadcasterFoldViewModel,
    private val kind: Int
) : (String) -> Unit {
    /**
     * Both branches show the toast. Only kind 0 rebuilds the list, and only the other kinds signal
     * completion.
     */
    override fun invoke(message: String) {
        when (kind) {
            0 -> {
                viewModel.resetFilter()
                CommonUtils.showCommonToast(message)
            }
            else -> {
                viewModel.finishedLiveData.postValue(true)
                CommonUtils.showCommonToast(message)
            }
        }
    }
}
