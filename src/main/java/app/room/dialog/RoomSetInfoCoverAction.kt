/*
 * Handles a click for RoomSetInfoDialog. Type 0 dismisses the dialog. Any other type shows its
 * cover-setting dialog, creating it on first use and reusing the same instance after that.
 */
package app.room.dialog

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.room.ChannelCoverSettingDialogFragment
import com.aldavia.boba.room.dialog.RoomSetInfoDialog

class RoomSetInfoCoverAction(private val dialog: RoomSetInfoDialog, private val type: Int) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val settingDialog = dialog.mChannelCoverSettingDialog
                // Dismisses a showing instance before the same instance is shown again under the
                // tag roomBgSetting, allowing state loss.
                settingDialog?.dismiss()
                if (dialog.mChannelCoverSettingDialog == null) {
                    dialog.mChannelCoverSettingDialog = ChannelCoverSettingDialogFragment()
                }
                val coverDialog = dialog.mChannelCoverSettingDialog
                if (coverDialog != null) {
                    XBBaseDialogFragment.showAllowingStateLoss(coverDialog, dialog.childFragmentManager, "roomBgSetting")
                }
            }
        }
    }
}
