package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.UserModel

/** The room user card's follow went through: the target counts as followed and the button offers to unfollow. */
class FollowUserCallback(val dialog: UserInfoCardDialog) : (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit {
    override fun invoke(info: UserModel.FollowBackInfo?, result: UserModel.SendMessageResult?) {
        dialog.targetUser = dialog.targetUser?.copy(true)
        dialog.followView?.text = dialog.getString(R.string.un_follow)
    }
}
