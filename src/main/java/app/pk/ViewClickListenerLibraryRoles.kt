package app.pk

import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import W0.j_2
import W0.o_2
import W0.r_2
import W0.z_2
import app.insets.D_2
import o0.h_2
import o0.i_2
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup

/**
 * The kinds 11 to 15 and 20 to 22 that stood in ViewClickListener.onClick, moved here: they forward
 * to media3's and Facebook's internals (player control view parts, track selection builders, dialog
 * clicks), which nothing in the program creates and whose types are not in it, so this file stays
 * out of the build.
 */
internal class ViewClickListenerLibraryRoles(
    val target: Any,
    val functionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (functionIndex) {
            11 -> PlayerControlView.a(target as PlayerControlView)
            12 -> {
                val controlView = (target as j_2).c
                val player = controlView.T0
                // 29: command for changing the track selection parameters
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controlView.T0 as D_2).X()
                    val builder = h_2(parameters)
                    builder.a(1)
                    builder.e(1)
                    (controlView.T0 as D_2).j0(i_2(builder))
                    controlView.f.b[1] =
                        controlView.resources.getString(androidx.media3.ui.R.string.exo_track_selection_auto)
                    controlView.k.dismiss()
                }
            }
            13 -> {
                val holder = target as o_2
                val adapterPosition = holder.adapterPosition
                val controlView = holder.d
                val anchorView = controlView.z
                // Positions 0 and 1 call e with g or i against anchorView, and the !! throws if z
                // is null. Every other position just dismisses k.
                if (adapterPosition == 0) {
                    controlView.e(controlView.g, anchorView!!)
                } else if (adapterPosition == 1) {
                    controlView.e(controlView.i, anchorView!!)
                } else {
                    controlView.k.dismiss()
                }
            }
            14 -> {
                val controlView = (target as r_2).c
                val player = controlView.T0
                // 29: command for changing the track selection parameters
                if (player != null && (player as Player).isCommandAvailable(29)) {
                    val parameters = (controlView.T0 as D_2).X()
                    val builder = h_2(parameters)
                    builder.a(3)
                    builder.u = -3
                    (controlView.T0 as D_2).j0(i_2(builder))
                    controlView.k.dismiss()
                }
            }
            15 -> {
                (target as z_2).g()
                if (v?.id == androidx.media3.ui.R.id.exo_overflow_show) {
                    target.q.start()
                } else if (v?.id == androidx.media3.ui.R.id.exo_overflow_hide) {
                    target.r.start()
                }
            }
            20 -> WebDialog.c(target as WebDialog, v)
            21 -> DeviceAuthDialog.o(target as DeviceAuthDialog, v)
            22 -> ToolTipPopup.a(target as ToolTipPopup, v)
        }
    }
}
