/*
 * Click handler that opens ChannelVipDistanceDialog with the room's VIP treasure and total, shown
 * through the dialog's child fragment manager. The clicked view is not used.
 */
package app.room.dialog

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.aldavia.boba.room.gift.panel.ChannelVipDistanceDialog
import com.garlerix.model.Models

internal class ShowVipDistanceAction(private val dialog: PelmeRelDialog) : Function1<View, Unit> {
  override fun invoke(view: View) {
    val distance = Models.channelModel.roomVipInfo
    // Without room VIP info the click does nothing.
    if (distance != null) {
      val dlg = ChannelVipDistanceDialog(distance.treasure, distance.total)
      val fm = dialog.childFragmentManager
      XBBaseDialogFragment.showDialog(dlg, fm, "ChannelVipDistanceDialog")
    }
  }
}
