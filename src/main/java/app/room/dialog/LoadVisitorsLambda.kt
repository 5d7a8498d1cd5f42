package app.room.dialog

import app.func.FiveArgAction
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

// 加载房间访客。
class LoadVisitorsLambda : FiveArgAction {
    companion object {
        val instance = LoadVisitorsLambda()
    }

    /**
     * 加载房间访客。
     */
    override fun invoke(channel: Any?, channelId: Int?, page: Int?, success: Any?, failure: Any?) {
        // The first argument must be a non-null UserInChannel, or the cast throws, even though it
        // is not passed on.
        val refreshCallback = channel as ChannelModel.UserInChannel
        val context = channelId!!
        val callback = page!!
        // These function-type casts are unchecked. A wrong argument type only fails when the
        // callback is invoked.
        val loadingDialog = success as Function1<String, Unit>
        val toastMessage = failure as Function1<String, Unit>
        Models.channelModel.loadVisitors(context, callback, loadingDialog, toastMessage)
    }
}
