package app.adapter3

import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.hall.match.MoreMatchInfoDialog
import com.garlerix.model.MatchItemBean

// Opens the menu of the picked match and closes the dialog
class MatchItemClickAction : (MoreMatchInfoDialog, MatchItemBean) -> Unit {
    /**
     * Holds no state, so one shared instance serves all dialogs.
     */
    companion object {
        @JvmStatic
        val instance = MatchItemClickAction()
    }

    override fun invoke(dialog: MoreMatchInfoDialog, data: MatchItemBean) {
        (dialog.activity as MainActivity?)?.showLeaveRoomDialog(data.menuId)
        // Runs even when the dialog has no activity and the menu was not opened.
        dialog.dismiss()
    }
}
