/*
 * Click listener that ignores the clicked view and passes the stored channel's ownerId to
 * owner.onUserClick.
 */
package app.home

import android.view.View
import com.garlerix.model.MainModel

class UserClickHandler(
    val owner: ChannelInfoBinder,
    val channelInfo: MainModel.ChannelInfoInSearch
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onUserClick(channelInfo.ownerId)
    }
}
