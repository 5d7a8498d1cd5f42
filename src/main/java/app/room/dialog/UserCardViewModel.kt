package app.room.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * The room's managers as the admin list shows them: super admins in targetLiveData, admins in
 * stateLiveData (AdminListUpdater fills both).
 */
class UserCardViewModel : ViewModel() {

    val targetLiveData = MutableLiveData<List<ChannelModel.UserInChannel>>()

    val stateLiveData = MutableLiveData<List<ChannelModel.UserInChannel>>()

    companion object {

        @JvmStatic
        fun appointAdmin(target: ChannelModel.UserInChannel, isAdmin: Boolean) {
            // isAdmin is the current state, and the negation makes this a toggle; true sends
            // false.
            Models.channelModel.appointAsAdmin(target, !isAdmin, ShowResultToastRef)
        }
    }
}
