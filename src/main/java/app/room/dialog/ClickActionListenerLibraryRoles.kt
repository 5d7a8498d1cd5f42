package app.room.dialog

import android.view.View
import androidx.media3.common.Player
import app.insets.D_2
import com.google.common.collect.ImmutableList
import W0.s_2
import W0.t_2
import X.d0_2
import X.e0_2
import o0.h_2
import o0.i_2

/**
 * The track branch that stood in ClickActionListener (any kind other than 0), moved here: it drives
 * a media player's track settings window whose types are not in the program, and nothing takes it
 * up, so this file stays out of the build.
 */
class ClickActionListenerLibraryRoles(
    val target: Any,
    val source: Any,
    val owner: Any,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // apply the clicked track to the player and close the settings window
            else -> {
                val adapter = target as t_2
                val player = source as Player
                // Unless the player has command 29 (track selection parameters), nothing changes and the window stays open.
                if (player.isCommandAvailable(29)) {
                    val exoPlayer = player as D_2
                    val parameters = exoPlayer.X()
                    val builder = h_2(parameters)
                    val trackInfo = payload as s_2
                    // This is a one-element list, so the selection holds only the clicked entry.
                    val trackIndices = ImmutableList.of(trackInfo.b)
                    val trackGroup = owner as d0_2
                    val selection = e0_2(trackGroup, trackIndices)
                    val selectedGroup = selection.a
                    builder.a(selectedGroup.c)
                    builder.y.put(selectedGroup, selection)
                    builder.e(trackInfo.a.b.c)
                    exoPlayer.j0(i_2(builder))
                    adapter.c(trackInfo.c)
                    // The window closes only after the player and the adapter have both been
                    // updated.
                    adapter.b.k.dismiss()
                }
            }
        }
    }
}
