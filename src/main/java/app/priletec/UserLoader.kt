/*
 * Loads one page of channel users for the paging in UserListViewModel. It forwards the page, size
 * and callbacks to the channel model, along with the given user's pointId, which is null when no
 * user is given.
 */
package app.priletec

import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * [UserListViewModel] 房间内用户列表
 */
object UserLoader : (ChannelModel.UserInChannel?, Int, Int, (MainModel.Page<ChannelModel.UserInChannel>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        channel: ChannelModel.UserInChannel?, page: Int, size: Int,
        onSuccess: (MainModel.Page<ChannelModel.UserInChannel>) -> Unit,
        onError: (String) -> Unit,
    ) {
        Models.channelModel.loadUsers(channel?.pointId, page, size, onSuccess, onError)
    }

}
