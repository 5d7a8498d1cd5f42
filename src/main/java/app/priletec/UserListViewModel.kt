/*
 * Holds the channel's user list, loaded page by page and filtered to an allowed set of user ids.
 * The first request with no allowed set fetches online members through ActionCallback, which
 * stores the ids and then starts paging; later requests page directly. UserLoader loads the pages
 * and UserFilter filters them. Join and leave events edit the allowed set and refilter the list
 * already shown.
 */
package app.priletec

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import app.event.UserJoinedEvent
import app.event.UserLeftEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserListViewModel : BaseViewModel() {
    val users = MutableLiveData<List<ChannelModel.UserInChannel>?>()

    val userList: LiveData<List<ChannelModel.UserInChannel>?> = users

    val loaded = MutableLiveData<Boolean>()

    val loadedLive: LiveData<Boolean> = loaded

    /**
     * null means not loaded yet, or cleared by an error; requestUserList fetches the set again in
     * that case.
     */
    var allowedUserIds: MutableSet<String>? = null

    /**
     * Pages hold 25 users each.
     */
    val pages = MainModel.Pages(25, UserLoader, UserFilter(this), ErrorCallback(this, 0))

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Filters only the list already shown, so a user not already in it is not added. With no
     * allowed set the result is empty.
     */
    fun refilterUsers() {
        val t = users.value?.filter {
            allowedUserIds?.let { set -> it.isRobot || it.userId in set } ?: false
        }
        users.postValue(t)
    }

    fun requestUserList(isLoadMore: Boolean) {
        Log.i(tag, "xxx " + "requestUserListData  isLoadMore " + isLoadMore)
        val channelData = Models.channelModel.currentChannel
        if (channelData != null) {
            if (allowedUserIds == null) {
                Models.userModel.loadOnlineMembers(ActionCallback(this, isLoadMore), ErrorCallback(this, 1))
            } else {
                if (Models.channelModel.currentChannel != null) {
                    if (isLoadMore) {
                        pages.loadMore()
                    } else {
                        pages.reloadAll()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserJoinEvent(event: UserJoinedEvent) {
        // add returns true only for a new id, so a duplicate id or a null set skips the refilter.
        if (allowedUserIds?.add(event.userId) == true) {
            refilterUsers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLeftEvent(event: UserLeftEvent) {
        if (allowedUserIds?.remove(event.userId) == true) {
            refilterUsers()
        }
    }
}
