/*
 * Runnable that hides player controls when run. Type 0 clears the top and bottom bars and the
 * video_lock view, and any other type hides only lockButton.
 */
package app.videoplayer

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup

// type 0 hides the control bars, any other type hides the lock button
class ControlsHideTask(val group: TvVideoPlayerViewGroup, val type: Int) :
    Runnable {
    public override fun run() {
        if (this.type != 0) {
            group.lockButton?.visibility = View.GONE
        } else {
            if (group.topControls != null) {
                group.topControls?.visibility = View.GONE
            }
            if (group.bottomControls != null) {
                val searchString: CharSequence? = group.searchInput?.text
                // The bottom bar stays visible while searchInput holds any text, even one
                // character; an empty or missing input hides it.
                group.bottomControls?.visibility =
                    if (searchString != null && searchString.length > 0) View.VISIBLE else View.GONE
            }
            group.findViewById<View>(R.id.video_lock)?.visibility = View.GONE
        }
    }
}
