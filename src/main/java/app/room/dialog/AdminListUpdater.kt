/*
 * Sends the second list to targetLiveData and the first to stateLiveData on the shared
 * UserCardViewModel, both through synchronous setValue.
 */
package app.room.dialog

import com.garlerix.model.ChannelModel

class AdminListUpdater(
    private val state: UserCardViewModel
) : (List<ChannelModel.UserInChannel>, List<ChannelModel.UserInChannel>) -> Unit {

    override fun invoke(admins: List<ChannelModel.UserInChannel>, superAdmins: List<ChannelModel.UserInChannel>) {
        state.targetLiveData.setValue(superAdmins)
        state.stateLiveData.setValue(admins)
    }
}
