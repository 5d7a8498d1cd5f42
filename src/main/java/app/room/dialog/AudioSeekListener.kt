/*
 * Seeks mixed audio only when the user lets go of the seek bar, reading progress as a percentage
 * of the track, then sends the new position and a time label to the music player's callback.
 */
package app.room.dialog

import android.widget.SeekBar
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models

class AudioSeekListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val player = LiveDataHelpers.musicPlayer()
        val progress = seekBar.progress
        val duration = Models.channelMedia.audioMixingDuration
        // The division by 100 comes first: 185000 ms at progress 50 gives 92500.
        val target = duration / 100 * progress
        Models.channelMedia.audioMixingCurrentPosition = target
        if (Models.channelMedia.audioMixingCurrentPosition == target) {
            val time = Models.channelMedia.audioMixingCurrentPosition / 1000
            val totalTime = duration / 1000
            val nowTimeString = if (time >= 60) "${time / 60}:${"%02d".format(time % 60)}" else "00:${"%02d".format(time % 60)}"
            val totalTimeString = if (totalTime >= 60) "${totalTime / 60}:${"%02d".format(totalTime % 60)}" else "00:${"%02d".format(totalTime % 60)}"
            // Skipped when the total time is zero; otherwise 92 of 185 s reports 49 with
            // "1:32/3:05".
            if (totalTime != 0) {
                player.callback?.onPlayProgress(time * 100 / totalTime, "$nowTimeString/$totalTimeString")
            }
        }
    }
}
