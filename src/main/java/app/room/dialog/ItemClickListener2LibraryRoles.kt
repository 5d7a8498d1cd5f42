package app.room.dialog

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.player.SpeedSelectHolder

/**
 * The mode 11 that stood in ItemClickListener2.onClick, moved here: it forwards to a media
 * player control view's internals (its speed selection and popup) that nothing in the program
 * creates and whose types are not in it, so this file stays out of the build.
 */
class ItemClickListener2LibraryRoles(
    private val position: Int,
    private val mode: Int,
    private val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            11 -> {
                val holder = target as SpeedSelectHolder
                val selectedIndex = holder.selectedIndex
                val playerView = holder.playerView
                // Clicking the entry already at selectedIndex skips the call. The dismiss runs in
                // both cases.
                if (position != selectedIndex) {
                    PlayerControlView.b(playerView, holder.items[position])
                }
                playerView.k.dismiss()
                return
            }
        }
    }
}
