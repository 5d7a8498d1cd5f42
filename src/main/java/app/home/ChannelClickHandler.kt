/*
 * Click listener that ignores the clicked view and passes its stored channel to
 * owner.onChannelClick.
 */
package app.home

import android.view.View
import com.garlerix.model.MainModel

class ChannelClickHandler(
    val owner: ChannelInfoBinder,
    val channelInfo: MainModel.ChannelInfoInSearch
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onChannelClick(channelInfo)
    }
}
