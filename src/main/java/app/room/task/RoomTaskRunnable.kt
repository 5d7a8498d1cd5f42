package app.room.task

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

/**
 * Posted to the main thread when the music player has finished (kind 2): the music box shows its
 * stopped state, the play icons in both layouts, no playing row and a still record.
 */
class RoomTaskRunnable(private val dialog: RoomMusicBoxDialog, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            dialog.musicBoxPausePlayButton.setImageResource(R.drawable.music_play)
            dialog.musicListSongPausePlayButton.setImageResource(R.drawable.music_play)
            dialog.myMusicAdapter?.playing = false
            dialog.myMusicAdapter?.notifyDataSetChanged()
            dialog.musicRecordImage.clearAnimation()
        }
    }
}
