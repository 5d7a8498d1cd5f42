/*
 * Passes a cached PK request through only when its target channel is the channel the user is
 * currently in, and returns null otherwise so callers can drop it.
 */
package app.priletec

import android.util.Log
import com.garlerix.model.Models
import com.garlerix.model.PKModel

class CurrentChannelFilter(private val viewModel: PkInviteViewModel) :
    Function1<PKModel.RequestCache?, PKModel.RequestCache?> {
    override fun invoke(requestCache: PKModel.RequestCache?): PKModel.RequestCache? {
        if (requestCache != null) {
            val requestChannel = requestCache.request.targetChannelId
            val currentChannel = Models.channelModel.currentChannel?.channelId
            // Compared with ==, so when there is no current channel only a target id that is also
            // null matches.
            val isCurrentChannel = requestChannel == currentChannel
            Log.i(
                viewModel.tag, "xxx  $requestChannel isCurrentChannel $isCurrentChannel"
            )
            if (isCurrentChannel) {
                return requestCache
            } else {
                return null
            }
        }
        return null
    }
}
