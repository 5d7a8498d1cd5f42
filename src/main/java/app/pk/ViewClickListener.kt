/*
 * Routes a click to one of many screen actions, chosen by functionIndex, and casts target to the
 * type that branch works on. Most branches dismiss a dialog or fragment, run a stored lambda, or
 * hand off to a static helper. A few branches hold real logic: one swaps the PK thumbnail for the
 * detail view of the current game type, two flip the TV player's orientation, and one expands or
 * collapses a moment's text. State is read only from Models.pkModel and from the target's own
 * fields.
 */
package app.pk

import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.chat2.BlacklistToggleHandler
import app.chat2.InputTextDialog
import app.syvinex.EmptyDressAdapter
import app.avatar.AvatarPlusAdapter
import app.feed.MomentViewHolder
import app.room.dialog.DispatchTaskLambda
import app.user.callbacks.UserDetailHeaderHolder
import com.linecorp.linesdk.widget.LoginButton
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.home.mine.payment.PaymentSuccessFragment
import com.aldavia.boba.home.moment.ImageFragment
import com.aldavia.boba.home.moment.MomentTabFragment
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.pk.ThumbnailScordboardView
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.aldavia.boba.room.template.TvRoomTemplateFragment
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupFull
import com.aldavia.boba.room.template.videoPlayerView.TvVideoPlayerViewGroupSmall
import com.aldavia.boba.room.treasure.TreasurePromptDialogFragment
import com.aldavia.boba.user.GiftLevelDialog
import com.garlerix.model.Models
import com.garlerix.model.PKModel

/**
 * One listener class serves many screens. functionIndex picks the branch, and target must be the
 * type that branch casts to, or onClick throws ClassCastException. Kinds 11 to 15 and 20 to 22
 * (media3 and Facebook internals, which nothing here creates) stand in ViewClickListenerLibraryRoles;
 * they and any index outside 0 to 28 fall to the last branch, which needs a BlacklistToggleHandler.
 */
class ViewClickListener(
    val target: Any,
    val functionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (functionIndex) {
            // Nothing happens when pkGameInfo is null. Otherwise the view for the current game
            // type is shown and the thumbnail hides itself. An unmatched type still hides the
            // thumbnail without showing any view, and INVISIBLE keeps the thumbnail's layout
            // space, unlike GONE.
            0 -> ((target as ThumbnailScordboardView).apply {
                if (Models.pkModel.pkGameInfo != null) {
                    when (Models.pkModel.pkGameInfo!!.type) {
                        PKModel.PkGameType.OneVsOne -> {
                            soloView?.visibility = View.VISIBLE
                        }
                        PKModel.PkGameType.TeamVsTeam -> {
                            teamView?.visibility = View.VISIBLE
                        }
                        PKModel.PkGameType.ChannelVsChannel -> {
                            channelView?.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                    visibility = View.INVISIBLE
                }
            })
            1 -> (target as EmptyDressAdapter).action.invoke()
            2 -> (target as ChatListDialogFragment).dismiss()
            // This is the only branch that passes the clicked view on, handing it to LoginButton's
            // static l.
            3 -> LoginButton.l(target as LoginButton, v)
            4 -> (target as AvatarPlusAdapter).onPlusClick.invoke()
            5 -> SeatView.onMoveOutClick(target as SeatView)
            6 -> {
                val paymentSuccessFragment = target as PaymentSuccessFragment
                // Leaves through the host activity's back handling. requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                paymentSuccessFragment.requireActivity().onBackPressed()
            }
            7 -> {
                val gameRoomTemplateFragment = target as GameRoomTemplateFragment
                // The chat view opens only when the bottom-bar slot holds a BottomBarFragment. The
                // advert banner is shown either way, even when that lookup returns null.
                val bottomBarFragment =
                    gameRoomTemplateFragment.childFragmentManager.findFragmentById(R.id.bottom_bar_fragment)
                if (bottomBarFragment is BottomBarFragment) {
                    bottomBarFragment.showChatView()
                }
                gameRoomTemplateFragment.showAdvertBanner()
            }
            8 -> {
                val tvRoomTemplateFragment = target as TvRoomTemplateFragment
                if (tvRoomTemplateFragment.activity is RoomActivity) {
                }
            }
            9 -> {
                // A null onViewClickListener makes the click do nothing, and a listener of any
                // type other than TvRoomTemplateFragment throws. The full-size view turns
                // landscape off, and branch 10 does the opposite for the small view.
                val viewGroup = target as TvVideoPlayerViewGroupFull
                viewGroup.onViewClickListener?.apply {
                    (this as TvRoomTemplateFragment).setLandscape(false)
                }
            }
            10 -> {
                val viewGroup = target as TvVideoPlayerViewGroupSmall
                viewGroup.onViewClickListener?.apply {
                    (this as TvRoomTemplateFragment).setLandscape(true)
                }
            }
            16 -> (target as TreasurePromptDialogFragment).dismiss()
            17 -> (target as ImageFragment).finishActivity()
            // Jumps the moment tabs back to the first page. The cast assumes binding.dynamicVp2 is
            // a ViewPager2.
            18 -> ((target as MomentTabFragment).binding.dynamicVp2 as ViewPager2).currentItem = 0
            19 -> (target as TopicMomentDialogFragment).dismiss()
            23 -> (target as GiftLevelDialog).dismissAllowingStateLoss()
            // A null label listener makes this click do nothing.
            24 -> (target as UserDetailHeaderHolder).labelClickListener?.invoke()
            // Toggles the moment text. When it is expanded, it is cut back to collapsedLines with
            // an ending ellipsis. When it is collapsed, the line cap is lifted to
            // Integer.MAX_VALUE and ellipsize is cleared. On both paths forceEllipsis is set to
            // true and expanded flips. target is smart-cast to MomentViewHolder here, so the
            // expandMore label is switched to match the new state.
            25 -> (target as MomentViewHolder).momentContent.run {
                forceEllipsis = true
                if (expanded) {
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = collapsedLines
                    expanded = !expanded
                    target.expandMore.text =
                        resources.getString(R.string.moment_check_out_detail)
                } else {
                    ellipsize = null
                    maxLines = Integer.MAX_VALUE
                    expanded = !expanded
                    target.expandMore.text =
                        resources.getString(R.string.dialog_channel_score_board_close)
                }
            }
            26 -> (target as EditQuickInputDialogFragment).dismiss()
            27 -> (target as InputTextDialog).dismiss()
            28 -> (target as DispatchTaskLambda).invoke()
            else -> (target as BlacklistToggleHandler).invoke(true)
        }
    }
}
