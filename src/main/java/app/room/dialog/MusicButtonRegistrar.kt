/*
 * Records music-list state on RoomMusicBoxDialog, with the action chosen by type. Type 0 sets
 * pendingUpdate from the Boolean argument and, when it is true in UPLOAD mode, shows the
 * online-to-local text. Type 1, type 2 and any other value store the MusicButton from arg2 in
 * loadingMusicButtons, downloadingMusicMap or musicButtonsByUrl respectively, keyed by the string
 * in arg1.
 */
package app.room.dialog

import musicbox.MusicBoxMode
import android.view.View
import com.aldavia.boba.common.MusicButton
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

class MusicButtonRegistrar(
    private val dialog: RoomMusicBoxDialog,
    private val type: Int
) : (Any?, Any?) -> kotlin.Unit {

    override fun invoke(arg1: Any?, arg2: Any?) {
        when (type) {
            0 -> {
                val refreshSelected = arg1 as Boolean
                if (refreshSelected) {
                    dialog.pendingUpdate = true
                    if (dialog.sourceType == MusicBoxMode.UPLOAD) {
                        dialog.musicBoxOnlineToLocalText.visibility = View.VISIBLE
                    }
                } else {
                    // A false value clears pendingUpdate but leaves the online-to-local text's
                    // visibility unchanged.
                    dialog.pendingUpdate = false
                }
            }
            1 -> {
                val url  = arg1 as String
                dialog.loadingMusicButtons[url] = arg2 as MusicButton
            }
            2 -> {
                val path = arg1 as String
                dialog.downloadingMusicMap[path] = arg2 as MusicButton
            }
            else -> {
                val url = arg1 as String
                val musicButton = arg2 as MusicButton
                dialog.musicButtonsByUrl.put(url, musicButton)
            }
        }
    }
}
