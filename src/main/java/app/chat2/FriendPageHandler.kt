/*
 * Works like FansPageHandler: sorts and shows the page in the fragment, logs it under
 * getNetFriendData, and runs callback after sortAndDisplay returns.
 */
package app.chat2

import com.garlerix.model.UserModel
import android.util.Log
import com.aldavia.boba.home.chat.FriendItemFragment
import com.garlerix.model.MainModel

class FriendPageHandler(
    val callback: () -> Unit,
) : Function2<FriendItemFragment, MainModel.Page<UserModel.Follower>, Unit> {
    override fun invoke(
        self: FriendItemFragment,
        page: MainModel.Page<UserModel.Follower>,
    ) {
        FriendItemFragment.Companion.sortAndDisplay(self, page.items)
        Log.d("getNetFriendData", "" + page.items)
        callback.invoke()
    }
}
