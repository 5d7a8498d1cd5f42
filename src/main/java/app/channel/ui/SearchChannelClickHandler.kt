/*
 * Joins the chosen search result's channel when a search row is clicked.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.AppNavigator
import com.garlerix.model.MainModel

class SearchChannelClickHandler(private val recyclerView: RecyclerView) : (MainModel.ChannelInfoInSearch) -> Unit {
    override fun invoke(it: MainModel.ChannelInfoInSearch) {
        // This uses the list's context and passes the lock flag so the join call can treat locked
        // channels differently.
        AppNavigator.joinRoom(recyclerView.context, it.channelId, it.isLocked)
    }
}
