/*
 * Applies one update to a RoomMusicBoxDialog: taskType 0 shows param as the music name, and any
 * other value marks param as the playing path in the my-music adapter and redraws it.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

/**
 * 音乐名/我的音乐列表刷新任务
 */
class RoomMusicTask(
    private val dialog: RoomMusicBoxDialog,
    private val param: String,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> dialog.setMusicName(param)
            else -> dialog.myMusicAdapter?.run {
                playingPath = param
                notifyDataSetChanged()
            }
        }
    }
}
