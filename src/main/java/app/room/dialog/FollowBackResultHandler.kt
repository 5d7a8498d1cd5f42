/*
 * Runs when a follow-back call finishes, getting the follow info and the send result as untyped
 * values and casting them. First it replaces the dialog's target user with a copy, then it updates
 * the card's views, then it saves the message locally with a status flag. The view steps use the
 * dialog's binding and are skipped when it is null. The message is saved after the target user is
 * replaced, so the stored user id comes from the copy.
 */
package app.room.dialog

import android.view.View
import android.widget.TextView
import common.UserIdUtils
import app.util.recycler.hide
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import com.garlerix.model.UserModel
import database.DatabaseProxy
import svga.load.start

/**
 * Completion callback for a follow-back: marks the target user as followed, hides the hint text,
 * plays the follow animation and stores the message with a success (0) or failure (1) flag.
 */
class FollowBackResultHandler(
    val dialog: UserInfoCardDialogNew,
) : (Any?, Any?) -> Unit {
    override fun invoke(info: Any?, result: Any?) {
        val followInfo = info as UserModel.FollowBackInfo?
        val sendResult = result as UserModel.SendMessageResult?
        val target = dialog.targetUser
        // A null target stays null through the safe call, and the dialog then holds null.
        dialog.targetUser = target?.copy(true)

        val binding = dialog.binding
        if (binding != null) {
            (binding.tvFollow as TextView).hide()
        }
        // With a null binding the cast yields null, so each following svgaView call is skipped.
        val svgaView = binding?.aniFollow as SVGAImageView?
        svgaView?.setVisibility(View.VISIBLE)
        svgaView?.loops = 1
        // The finish action is set as a tag before start is called, so it is already attached
        // while the one-loop animation plays.
        svgaView?.setTag(R.id.key_svga_finish_handler, ClearViewsAction(dialog))
        if (binding != null) {
            (binding.aniFollow as SVGAImageView).start("is_follow.svga")
        }

        // Nothing is stored unless the follow info, the send result and its message are all
        // non-null.
        if (followInfo != null) {
            if (sendResult != null && followInfo.message != null) {
                when (sendResult) {
                    // CachedByServer counts as delivered along with Success and is stored with
                    // flag 0.
                    UserModel.SendMessageResult.Success,
                    UserModel.SendMessageResult.CachedByServer,
                    -> {
                        DatabaseProxy.sendMessage(
                            0,
                            UserIdUtils.userIdOf(dialog.targetUser),
                            followInfo.nickname,
                            followInfo.avatarUrl,
                            followInfo.message!!,
                        )
                    }

                    // Any result value not listed in either branch reaches the else case, and no
                    // message is stored.
                    UserModel.SendMessageResult.Unreachable,
                    UserModel.SendMessageResult.InvalidUserId,
                    UserModel.SendMessageResult.Failure,
                    -> {
                        DatabaseProxy.sendMessage(
                            1,
                            UserIdUtils.userIdOf(dialog.targetUser),
                            followInfo.nickname,
                            followInfo.avatarUrl,
                            followInfo.message!!,
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
