/*
 * Packs many zero-argument actions into one function object: functionIndex picks the action, and
 * invoke casts the receiver held by FunctionReference to the type that branch needs. The arity,
 * owner, name, signature and flags go straight to FunctionReference, so reflection on the
 * reference reports them, but only functionIndex decides what a call does. Branch 5 builds the
 * room-exit prompt. It reads the channel type, the activity's game state and player list, and
 * GameMatchManager's current match, then chooses between a SelectDialog and a TipDialog and wires
 * their buttons. Every path through invoke returns Unit.
 */
package app.pk

import android.view.View
import app.game.GameMatchManager
import app.util.res.ResUtils
import app.room.tvcallbacks.RoomActivityAction
import app.room2.SelectDialog
import app.room2.ExitRoomListener
import app.room2.GameRematchAction
import app.room2.RoomRematchAction
import app.room2.TipDialog
import app.ui2.LikeMomentAction
import app.ui2.ToastMessageCallback
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseGeneralSearchActivity
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.pk.ThumbnailScordboardView
import com.aldavia.boba.room.tv.MyZenreTixEditFragment
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.MomentModel
import com.garlerix.model.loggedUser
import kotlin.jvm.internal.FunctionReference

/**
 * receiver must be the type that the chosen branch casts to. A mismatch is not caught here and
 * only throws ClassCastException when invoke runs.
 */
class ActionFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionIndex: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Indices 0 to 2 refresh the scoreboard, 3 and 4 act on a RoomActivity, 5 opens the exit
     * prompts, and 6 to 9 show or hide the fragment's progress. Indices 10 and 11 act on a
     * MomentDetailsDialog, and the last two branches set the search footer's visibility.
     */
    override fun invoke(): Any? {
        when (functionIndex) {
            0 -> (receiver as ThumbnailScordboardView).refreshScores()
            1 -> (receiver as ThumbnailScordboardView).refreshScores()
            2 -> (receiver as ThumbnailScordboardView).refreshScores()
            3 -> (receiver as RoomActivity).finish()
            // the referenced function has no effect
            4 -> receiver as RoomActivity
            5 -> {
                // The check below compares isInGame with true, so null counts as not in game. In
                // that case, and when the player list is null or lacks the logged user, control
                // falls through to the plain exit prompt at the end of this branch.
                val roomActivity = receiver as RoomActivity
                // in a running mini game the current player is warned about escaping
                if (RoomActivity.currentChannelInfo().channelType == ChannelModel.Type.MiniGame
                    && roomActivity.isInGame == true
                ) {
                    val playerIds = roomActivity.gamePlayerIds
                    if (playerIds != null && playerIds.contains(loggedUser.userId)) {
                        // A current match gets a SelectDialog whose right button is a rematch.
                        // Without one, a TipDialog offers to continue the game.
                        if (GameMatchManager.instance.currentMatch != null) {
                            val confirmDialog = SelectDialog(roomActivity, 6, true)
                            confirmDialog.resetContent(
                                ResUtils.getAppString(R.string.boba_quit_the_game_and_escape)
                            )
                            val exitText = ResUtils.getAppString(R.string.boba_exit_room)
                            // Colours and backgrounds are cleared to null on both buttons before
                            // the labels are set. The left button leaves through
                            // RoomActivityAction, and the right button starts a game rematch.
                            confirmDialog.leftButtonTextColor = null
                            confirmDialog.leftButtonBackground = null
                            confirmDialog.leftButtonText = exitText
                            val rematchText = ResUtils.getAppString(R.string.boba_rematch)
                            confirmDialog.rightButtonTextColor = null
                            confirmDialog.rightButtonBackground = null
                            confirmDialog.rightButtonText = rematchText
                            val exitAction = RoomActivityAction(roomActivity, 5)
                            val rematchAction = GameRematchAction(roomActivity)
                            confirmDialog.leftAction = exitAction
                            confirmDialog.rightAction = rematchAction
                            confirmDialog.show()
                            // Without this return the TipDialog below would also open, and the
                            // user would see two dialogs.
                            return Unit
                        }
                        val tipDialog = TipDialog(roomActivity)
                        tipDialog.setContent(ResUtils.getAppString(R.string.boba_quit_the_game_and_escape))
                        tipDialog.setLeftText(ResUtils.getAppString(R.string.boba_exit))
                        tipDialog.setRightText(ResUtils.getAppString(R.string.boba_continue_game))
                        tipDialog.show()
                        // The second argument is 0 here and 1 in the plain exit prompt. That
                        // argument is the only difference between the two ExitRoomListeners built
                        // in this branch.
                        tipDialog.onClickListener = ExitRoomListener(roomActivity, 0)
                        return Unit
                    }
                }
                // Reached when the channel is not a mini game, no game is running, or the logged
                // user is not a player. The same two dialog shapes are built, with the
                // confirm-exit text, RoomActivityAction with 6 instead of 5, and RoomRematchAction
                // instead of GameRematchAction.
                if (GameMatchManager.instance.currentMatch != null) {
                    val confirmDialog = SelectDialog(roomActivity, 6, true)
                    confirmDialog.resetContent(ResUtils.getAppString(R.string.boba_confirm_exit_room))
                    val exitText = ResUtils.getAppString(R.string.boba_exit_room)
                    confirmDialog.leftButtonTextColor = null
                    confirmDialog.leftButtonBackground = null
                    confirmDialog.leftButtonText = exitText
                    val rematchText = ResUtils.getAppString(R.string.boba_rematch)
                    confirmDialog.rightButtonTextColor = null
                    confirmDialog.rightButtonBackground = null
                    confirmDialog.rightButtonText = rematchText
                    val exitAction = RoomActivityAction(roomActivity, 6)
                    val rematchAction = RoomRematchAction(roomActivity)
                    confirmDialog.leftAction = exitAction
                    confirmDialog.rightAction = rematchAction
                    confirmDialog.show()
                } else {
                    // With no current match, the right button offers to look again instead of
                    // continuing a game.
                    val tipDialog = TipDialog(roomActivity)
                    tipDialog.setContent(ResUtils.getAppString(R.string.boba_confirm_exit_room))
                    tipDialog.setLeftText(ResUtils.getAppString(R.string.boba_exit))
                    tipDialog.setRightText(ResUtils.getAppString(R.string.boba_look_again))
                    tipDialog.show()
                    tipDialog.onClickListener = ExitRoomListener(roomActivity, 1)
                }
            }
            6 -> MyZenreTixEditFragment.showProgress(receiver as MyZenreTixEditFragment)
            7 -> MyZenreTixEditFragment.hideProgress(receiver as MyZenreTixEditFragment)
            8 -> MyZenreTixEditFragment.showProgress(receiver as MyZenreTixEditFragment)
            9 -> MyZenreTixEditFragment.hideProgress(receiver as MyZenreTixEditFragment)
            10 -> {
                val momentDetailsDialog = receiver as MomentDetailsDialog
                // A null moment makes the click do nothing. Otherwise the request asks for the
                // opposite of isLiked, so a liked moment is unliked and an unliked one is liked.
                // LikeMomentAction is bound to this dialog, and toastOne is passed as the second
                // callback.
                if (momentDetailsDialog.moment != null) {
                    val momentModel: MomentModel = Models.momentModel
                    val momentId = momentDetailsDialog.moment!!.momentId
                    momentModel.likeMoment(
                        momentId,
                        !momentDetailsDialog.moment!!.isLiked,
                        LikeMomentAction(momentDetailsDialog),
                        ToastMessageCallback.toastOne
                    )
                }
            }
            11 -> (receiver as MomentDetailsDialog).doFollow()
            // Index 12 shows the footer. Index 13 and every other value not matched above,
            // negatives included, hide it.
            12 -> (receiver as BaseGeneralSearchActivity<*>).getBinding().footerLayout.visibility = View.VISIBLE
            else -> (receiver as BaseGeneralSearchActivity<*>).getBinding().footerLayout.visibility = View.GONE
        }
        return Unit
    }
}
