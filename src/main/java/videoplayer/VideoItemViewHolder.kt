package videoplayer

import android.content.Context
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupSmall

/**
 * Holds the TV room's player view: the small player at first, with the player's render surface in
 * it; the room swaps in the full-screen one on landscape.
 */
class VideoItemViewHolder(val context: Context, renderCarrier: View?) {
    var playerView: TvVideoPlayerViewGroup = TvVideoPlayerViewGroupSmall(context).also {
        it.setSurfaceView(renderCarrier)
    }

    val viewGroup: TvVideoPlayerViewGroup
        get() = playerView

    val itemView: View
        get() = playerView

    /** Shows the add-video controls (a manager with an empty play list). */
    fun showControls(show: Boolean) {
        playerView.findViewById<View>(R.id.add_video)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
