package app.room.dialog

import com.aldavia.boba.room.RoomActivity
import downloader.DefaultDownloadTask

/**
 * An action kept for later, on [target]. [kind] 3: the [RoomActivity]'s action kept until the
 * microphone permission is answered, takes the seat at [index] again. [kind] 1: the my-music row
 * [index] of a [MusicListAdapter2] reached its loading state again, so its download stops.
 */
class RoomActionTask(private val index: Int, private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val url = (target as MusicListAdapter2).items[index].url
                (LocalMusicManagerProvider.get().downloadTasks[url] as DefaultDownloadTask?)?.cancel()
            }
            3 -> (target as RoomActivity).joinSeat(index)
        }
    }
}
