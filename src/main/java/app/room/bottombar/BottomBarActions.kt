package app.room.bottombar


import app.family.message.StateViewModel
import app.room.dialog.RoomOtherDialogType
import androidx.fragment.app.XBBaseDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomEmotionDialogV2
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.garlerix.model.Models
import app.util.toast.CommonUtils
import views.ViewFinder

/**
 * Actions for BottomBarFragment, chosen by action
 */
class BottomBarActions(val fragment: BottomBarFragment, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Actions 0 to 2 show a dialog and return Unit. Any other action returns the
        // StateViewModel.
        when (action) {
            0 -> {
                val activity = fragment.activity as RoomActivity?
                if (activity != null) {
                    val currentChannel = Models.channelModel.selfInSeat
                    // A user not in a seat gets a toast instead of the emotion dialog.
                    if (!currentChannel) {
                        val toastText = ViewFinder.getApp().applicationContext.resources.getString(R.string.boba_wheat_send_expression)
                        CommonUtils.showCommonToast(toastText)
                    } else {
                        XBBaseDialogFragment.showAllowingStateLoss(RoomEmotionDialogV2(), activity.supportFragmentManager, "RoomEmotionDialogV2")
                    }
                }
                return Unit
            }
            1 -> {
                // Uses the child fragment manager, unlike the emotion dialog, which uses the
                // activity's manager.
                XBBaseDialogFragment.showAllowingStateLoss(ChatListDialogFragment(), fragment.childFragmentManager, "ChatListDialogFragment")
                return Unit
            }
            2 -> {
                val dialog = RoomOtherOperateDialog()
                dialog.dialogType = RoomOtherDialogType.OtherMenu
                dialog.show(fragment.childFragmentManager, "RoomOtherOperateDialog")
                return Unit
            }
            else -> {
                // Scoped to this fragment, so repeated calls return the same instance while the
                // fragment lives.
                return ViewModelProvider(fragment).get(StateViewModel::class.java)
            }
        }
    }
}
