/*
 * Passes a loaded page of followers to the fragment's sortAndDisplay, logs the items under
 * getNetData, and then runs callback.
 */
package app.chat2

import com.garlerix.model.UserModel
import android.util.Log
import com.aldavia.boba.home.chat.FriendItemFragment
import com.garlerix.model.MainModel

class FansPageHandler(
    val callback: () -> Unit,
) : Function2<FriendItemFragment, MainModel.Page<UserModel.Follower>, Unit> {
    override fun invoke(
        self: FriendItemFragment,
        page: MainModel.Page<UserModel.Follower>,
    ) {
        FriendItemFragment.Companion.sortAndDisplay(self, page.items)
        Log.d("getNetData", "" + page.items)
        callback.invoke()
    }
}
