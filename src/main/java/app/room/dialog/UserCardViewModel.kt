package app.room.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * Both LiveData fields are typed Any, so observers must cast the values they receive.
 */
class UserCardViewModel : ViewModel() {

    val targetLiveData = MutableLiveData<Any>()

    val stateLiveData = MutableLiveData<Any>()

    companion object {

        @JvmStatic
        fun appointAdmin(target: ChannelModel.UserInChannel, isAdmin: Boolean) {
            // isAdmin is the current state, and the negation makes this a toggle; true sends
            // false.
            Models.channelModel.appointAsAdmin(target, !isAdmin, ChannelCallback)
        }
    }
}
