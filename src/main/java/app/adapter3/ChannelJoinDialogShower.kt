/*
 * Takes a Context event and, when the fragment's match result has a channel id, makes the primary
 * view unclickable and shows a MatchSuccessDialog. The dialog gets the channel id, the result's
 * icon and nickname (empty when null), and a dismiss action that wraps the fragment.
 */
package app.adapter3

import android.content.Context
import app.room.dialog.DispatchTaskLambda
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class ChannelJoinDialogShower(
    private val fragment: MatchChannelDialogFragment
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val context = event as Context
        // The !! throws NullPointerException when no result is set, so matchResult must be
        // assigned before this runs.
        val result = fragment.matchResult!!
        if (result.channelId != null) {
            fragment.binding.primaryView.isClickable = false
            val channelId = fragment.matchResult!!.channelId!!
            val ownerAvatarUrl = fragment.matchResult!!.icon ?: ""
            val ownerName = fragment.matchResult!!.nickname ?: ""
            val weakDismiss = DispatchTaskLambda(fragment, WeakCallbacks.dismissWeakRef)
            MatchSuccessDialog(context, channelId, ownerAvatarUrl, ownerName, weakDismiss).show()
        }
    }
}
