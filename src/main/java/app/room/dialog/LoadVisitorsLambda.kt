/*
 * Adapts the channel model's visitor loader to a five-argument page-loader function type, shared
 * through one instance.
 */
package app.room.dialog

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

// 加载房间访客。
class LoadVisitorsLambda : (ChannelModel.UserInChannel?, Int, Int, (MainModel.Page<ChannelModel.UserInChannel>) -> Unit, (String) -> Unit) -> Unit {
    companion object {
        val instance = LoadVisitorsLambda()
    }

    /**
     * 加载房间访客。A page loader for MainModel.Pages: the last loaded entry is not passed on.
     */
    override fun invoke(
        channel: ChannelModel.UserInChannel?, channelId: Int, page: Int,
        success: (MainModel.Page<ChannelModel.UserInChannel>) -> Unit,
        failure: (String) -> Unit,
    ) {
        val context = channelId
        val callback = page
        val loadingDialog = success
        val toastMessage = failure
        // The locals only rename. channelId, page and both callbacks reach loadVisitors unchanged
        // and in order, and results or errors come back only through those callbacks.
        Models.channelModel.loadVisitors(context, callback, loadingDialog, toastMessage)
    }
}
