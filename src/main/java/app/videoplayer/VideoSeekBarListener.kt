/*
 * Seeks the player only once a drag on the seek bar ends. Start and per-step progress events are
 * ignored, and on release the bar's progress is passed to Models.cinemaModel.setPlayPosition.
 */
package app.videoplayer

import android.widget.SeekBar
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroup
import com.garlerix.model.Models
import app.room.tvcallbacks.ShowCommonToastWrapper

class VideoSeekBarListener(val group: TvVideoPlayerViewGroup, val seekBar: SeekBar) : SeekBar.OnSeekBarChangeListener {
    public override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    public override fun onStopTrackingTouch(seekBar: SeekBar) {
        // No seek is sent while the group has no onViewClickListener.
        if (group.onViewClickListener != null) {
            Models.cinemaModel.setPlayPosition(
                this.seekBar.progress,
                ShowCommonToastWrapper.instance
            )
        }
    }

    public override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }
}
