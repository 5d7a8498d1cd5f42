package galberen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ChannelInfo
import app.data.PresentEmpty
import app.data.UserInfoBasic
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * The profile screen's user, shared by the activity and its tabs: the target user with follow
 * state and the room they are in (loadUser), messages to show, and the rows of the profile tab
 * (detail), rebuilt whenever the target user, the gift counts or the received gifts change.
 */
class UserDetailViewModel : ViewModel() {
    val targetUser = MutableLiveData<UserModel.TargetUser>()
    val followStatus = MutableLiveData<Boolean>()
    val channelInfo = MutableLiveData<ChannelInfo>()
    val giftInfo = MutableLiveData<UserModel.CountGiftInfo>()
    val messageEvent = MutableLiveData<String>()
    val detail = MediatorLiveData<List<Any>>()
    /** Whether the target user is on the blacklist, as the settings dialog shows it. */
    val blackListed = MutableLiveData<Boolean>()
    /** Outcome text of a report sent from the settings dialog. */
    val reportedResult = MutableLiveData<String>()

    // What the rows were last built from.
    private var target: UserModel.TargetUser? = null
    private var counts: UserModel.CountGiftInfo? = null
    private var gifts: List<Any?>? = null

    init {
        detail.addSource(targetUser, TargetUserCallback(this))
    }

    /**
     * The received gifts come from the tab's own view model. A view created again binds the same
     * source again, so it first drops its former binding.
     */
    fun <T : List<Any?>> bindSource(source: LiveData<T>) {
        val callback = UserListCallback(this)
        detail.removeSource(source)
        detail.addSource(source) { gifts -> callback(gifts) }
    }

    companion object {
        /**
         * The loaded target user goes to targetUser, followStatus and channelInfo; a failure's
         * message goes to messageEvent.
         */
        @JvmStatic
        fun loadUser(vm: UserDetailViewModel, userId: String) {
            Models.userModel.loadTargetInfo(userId, TargetUserUpdateCallback(vm)) { message ->
                if (message != null) vm.messageEvent.postValue(message)
            }
        }

        /**
         * The profile tab's rows: the user with the gift counts first, then the received gifts, or
         * an empty row when there are none. Each set bit of mask keeps what the rows were last
         * built from instead of the argument: 1 the user, 2 the gift counts, 4 the gifts.
         */
        @JvmStatic
        fun buildDetail(
            vm: UserDetailViewModel,
            info: UserModel.TargetUser?,
            gift: UserModel.CountGiftInfo?,
            users: List<Any?>?,
            mask: Int
        ): List<Any> {
            if (mask and 1 == 0) vm.target = info
            if (mask and 2 == 0) vm.counts = gift
            if (mask and 4 == 0) vm.gifts = users
            val rows = mutableListOf<Any>(UserInfoBasic(vm.target, vm.counts))
            val received = vm.gifts
            if (received.isNullOrEmpty()) rows.add(PresentEmpty(null)) else rows.addAll(received.filterNotNull())
            return rows
        }
    }
}
