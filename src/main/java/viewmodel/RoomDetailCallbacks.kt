package viewmodel

import app.util.toast.CommonUtils
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

// The room detail's load results.

/** The channel detail was loaded: it becomes the detail's local data. */
class ChannelDetailCallback(private val viewModel: DetailViewModel) : (ChannelModel.ChannelDetail) -> Unit {
    override fun invoke(detail: ChannelModel.ChannelDetail) {
        viewModel.localData.value = detail
    }
}

/** Loading the channel detail failed: the message is shown. */
object ChannelDetailErrorHandler : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

/** The received gifts were loaded. */
class ReceivedGiftsListener(private val viewModel: ReceivedGiftsViewModel) : (MainModel.Page<UserModel.GiftInfo>) -> Unit {
    override fun invoke(page: MainModel.Page<UserModel.GiftInfo>) {
        viewModel.receivedGifts.value = page
    }
}

/** Loading the received gifts failed: the message is shown. */
object ReceivedGiftsErrorHandler : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

/** The received gifts changed: the detail rows are rebuilt. */
class DetailObserver(private val viewModel: DetailViewModel) : (MainModel.Page<UserModel.GiftInfo>?) -> Unit {
    override fun invoke(page: MainModel.Page<UserModel.GiftInfo>?) {
        viewModel.rebuild()
    }
}
