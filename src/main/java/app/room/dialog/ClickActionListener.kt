package app.room.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.ImmutableList
import com.aldavia.boba.R
import com.garlerix.model.Models
import androidx.media3.common.Player
import W0.s_2
import W0.t_2
import X.d0_2
import X.e0_2
import app.insets.D_2
import o0.h_2
import o0.i_2

/**
 * One listener type serves several click sites. kind picks the branch and decides how target,
 * source, owner and payload are cast; any kind other than 0 takes the track branch.
 */
class ClickActionListener(
    val target: Any,
    val source: Any,
    val owner: Any,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // retry loading the shielded users after a failed page
            0 -> {
                val vh = target as RecyclerView.ViewHolder
                val adapter = owner as ShieldUserAdapter
                val p = vh as LoadMoreViewHolder
                // Only a label showing the retry text starts a request, so clicks in any other
                // label state are ignored.
                if (p.loadText.text == (source as Context).getString(R.string.click_to_retry)) {
                    Models.channelModel.loadShieldUsers(payload as String?, adapter.page, adapter.pageSize, ShieldUserLoadCallback(adapter, false)) {
                            // The label is set from the returned string resource id.
                            i, s -> p.loadText.setText(i) }
                }
            }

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
