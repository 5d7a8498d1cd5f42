package app.room.dialog

import android.content.Context
import app.core.AppNavigator
import app.room2.MusicPlayer
import com.aldavia.boba.room.dialog.MusicViewModel
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

/**
 * The room music box's two helpers, by kind. Kind 3 serves the "my music" list of a
 * RoomMusicBoxDialog (target): it plays a row with the room's music player and takes a song off
 * my music. Kind 2 hears the end of a local song's upload for the music manager (target).
 */
class MusicListHost(private val target: Any, private val kind: Int) : MusicViewModel.MusicUploadListener {

    /** Kind 3: the music box dialog this list belongs to. */
    val owner: Any get() = target

    /** Kind 2: the music manager whose uploads are reported. */
    val manager: Any get() = target

    /** Kind 3: plays the song at index of my music with the room's music player. */
    fun play(index: Int, name: String, path: String) {
        MusicPlayer.instance.play(index, path, name)
    }

    /** Kind 3: takes a song off my music, in memory and in the saved list, and refreshes the lists. */
    fun removeMusic(bean: MusicViewModel.MyMusicBean) {
        val dialog = target as RoomMusicBoxDialog
        LocalMusicManagerProvider.get().myMusicList.remove(bean)
        MusicDownloadManager.removeMusic(dialog.requireContext(), bean)
        LocalMusicManagerProvider.get().dispatchCallback(193, true)
    }

    /** Kind 2: the upload was registered; recorded and imported as ResultCallback2 kind 0 does. */
    override fun onUploadSuccess(context: Context, path: String, bean: MusicViewModel.LocalMusicInfoBean) {
        ResultCallback2(bean, 0, this, context).invoke(true, "")
    }

    /** Kind 2: the upload failed; the local list's buttons are refreshed and the message shows. */
    override fun onUploadFailed(message: String) {
        (target as MusicDownloadManager).dispatchCallback(194, false)
        AppNavigator.showToast(message)
    }
}
