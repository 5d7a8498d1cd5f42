/*
 * Handles taps on the player controls of a TvVideoPlayerViewGroup, and type chooses the action.
 * Types 0 and 1 reach Models.cinemaModel only when the group has an onViewClickListener, which is
 * then cast to TvRoomTemplateFragment. Any other type only hides the unlock button.
 */
package app.videoplayer

import android.view.View
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.garlerix.model.Models
import app.room.tvcallbacks.CommonToastRef
import app.room.tvcallbacks.ShowCommonToastHandler
import app.room.tvcallbacks.TvRoomTemplateAction
import app.room.tvcallbacks.TvRoomViewAction

// type 0 syncs the video, 1 toggles the star state, any other hides the unlock view
class ControlsClickListener(val group: TvVideoPlayerViewGroup, val type: Int) :
    View.OnClickListener {
    public override fun onClick(v: View?) {
        if (type == 0) {
            // The cast throws if the listener is set but is not a TvRoomTemplateFragment, so the
            // listener must be that fragment type.
            if (group.onViewClickListener != null) {
                (group.onViewClickListener as TvRoomTemplateFragment).let {
                    Models.cinemaModel.syncVideo(TvRoomViewAction(it, 0), CommonToastRef)
                }
            }
        } else if (type == 1) {
            if (group.onViewClickListener != null) {
                (group.onViewClickListener as TvRoomTemplateFragment).let {
                    Models.cinemaModel.modifyVideoStarState(TvRoomTemplateAction(it, 0), ShowCommonToastHandler.instance)
                }
            }
        } else {
            group.unlockButton?.visibility = View.GONE
        }
    }
}
