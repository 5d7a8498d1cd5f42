/*
 * Handles a loaded page of users: keeps robots and users whose id is in the allowed set, posts
 * them, and marks loading as done.
 */
package app.priletec

import com.garlerix.model.ChannelModel

class UserFilter(val vm: UserListViewModel) : (Int, List<ChannelModel.UserInChannel>) -> Unit {
    override fun invoke(page: Int, data: List<ChannelModel.UserInChannel>) {
        // With no allowed set, nothing is kept, robots included.
        val targets = data.filter { item ->
            vm.allowedUserIds?.let { set -> item.isRobot || item.userId in set } ?: false
        }
        vm.users.postValue(targets)
        vm.loaded.postValue(true)
    }
}
