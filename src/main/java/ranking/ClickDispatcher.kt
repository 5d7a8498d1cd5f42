/*
 * Serves as one click listener for many unrelated views: `kind` picks a branch in onClick, and
 * `owner` and `payload` are cast to whatever that branch expects, so a dispatcher built with a
 * mismatched kind throws ClassCastException on click. In most branches `position` is the tapped
 * item's index, but the fallback branch reads it as a throttle interval in milliseconds. The
 * dispatcher keeps no state of its own; branches pass the click to the owner's listener, to
 * adapter state or to a model call.
 */
package ranking

import android.view.View
import androidx.core.content.ContextCompat
import app.chat2.FansListAdapter
import app.chat2.FollowCallback
import app.chat2.FriendListAdapter
import app.room.dialog.MusicListAdapter2
import app.room.dialog.MusicUnfollowCallback
import app.room.dialog.MusicViewHolder2
import app.ui.MusicButtonStatus
import app.ui2.MomentDetailsAdapter
import app.ui2.PublishPictureAdapter
import com.aldavia.boba.common.LinearViewGroup
import com.aldavia.boba.common.MultimediaGridView
import com.aldavia.boba.res.R
import com.aldavia.boba.room.dialog.MusicViewModel
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.garlerix.model.Models
import com.garlerix.model.MomentModel
import kotlin.jvm.internal.Ref
import occupation.OccupationTypeAdapter
import occupation.OccupationTypeViewHolder

class ClickDispatcher(
    private val owner: Any,
    private val payload: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Same fields as the primary constructor, but the position comes before the payload; the Int
     * in the second slot is what selects this overload.
     */
    constructor(owner: Any, position: Int, payload: Any, kind: Int) :
        this(owner, payload, position, kind)

    /**
     * Builds a throttling dispatcher: the shared timestamp becomes owner and the interval is
     * stored in position, and kind 9 matches no numbered branch, so onClick runs the else branch.
     */
    constructor(lastClickTime: Ref.LongRef, interval: Int, onThrottledClick: () -> Unit) :
        this(lastClickTime, interval, onThrottledClick, 9)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as RankingAdapter
                val holder = payload as CommonViewHolder
                holder.gloryText.context
                val rankings = adapter.items.getOrNull(position)
            }

            4 -> {
                val adapter = owner as MomentDetailsAdapter
                val comment = payload as MomentModel.Comment
                // When the adapter's likedStates holds an entry for this comment, that entry is
                // used instead of the comment's own isLiked flag.
                adapter.moreClickListener.invoke(
                    position,
                    comment.commentId,
                    comment.sender.userId,
                    adapter.likedStates[comment.commentId] ?: comment.isLiked
                )
            }

            6 -> {
                val adapter = owner as FansListAdapter
                // The payload is the row's FollowStateUpdater, which the dialog tells about the new
                // follow state.
                val holder = payload as FollowCallback
                val follower = adapter.items[position]
                // The two calls differ only in the first argument, which tells the dialog whether
                // the follow is mutual.
                if (follower.bothFollowed) {
                    adapter.showFollowDialog(true, follower.userId, holder, position)
                } else {
                    adapter.showFollowDialog(false, follower.userId, holder, position)
                }
            }

            7 -> {
                // Here owner is the user id and payload is the adapter, the reverse of most
                // branches.
                val userId = owner as String
                val adapter = payload as FriendListAdapter
                Models.userModel.unFollowUser(userId, MusicUnfollowCallback(adapter, position, 1))
            }

            1 -> {
                val adapter = owner as MusicListAdapter2
                val holder = payload as MusicViewHolder2
                // Rows whose download state is not Finish ignore the click.
                if (adapter.items[position].downloadState == MusicViewModel.MusicNetStateType.Finish) {
                    adapter.playing = true
                    val player = adapter.player
                    val btn = holder.musicButton

                    // A new track starts when playingPath is empty or names another file; a tap on
                    // the track already loaded toggles playback through the player's owner dialog
                    // and sets the button to pause.
                    if (adapter.playingPath == "") {
                        player.play(position, adapter.items[position].musicName, adapter.items[position].path)
                        btn.status = MusicButtonStatus.STATUS_PLAYING
                    } else {
                        if (adapter.playingPath != adapter.items[position].path) {
                            player.play(position, adapter.items[position].musicName, adapter.items[position].path)
                            btn.status = MusicButtonStatus.STATUS_PLAYING
                        } else {
                            (player.owner as RoomMusicBoxDialog).togglePlayPause()
                            btn.status = MusicButtonStatus.STATUS_PAUSE
                        }
                    }
                }
            }

            5 -> {
                val adapter = owner as PublishPictureAdapter
                val items = payload as ArrayList<String>
                // The picker receives the whole picture list and the tapped index, not a single
                // item.
                adapter.picker.invoke(items, position)
            }

            2 -> {
                val layout = owner as LinearViewGroup
                val view = payload as View
                // Kinds 2 and 3 pass the index and the tapped child view to the layout's nullable
                // listener, so nothing happens if none is set.
                layout.mItemClickListener?.invoke(position, view)
            }

            3 -> {
                val layout = owner as MultimediaGridView
                val view = payload as View
                layout.itemClickListener?.invoke(position, view)
            }

            8 -> {
                val adapter = owner as OccupationTypeAdapter
                val holder = payload as OccupationTypeViewHolder
                // A tap on the row that is already selected does nothing. Otherwise the old index
                // is notified before selectedIndex is overwritten, so the previously selected row
                // rebinds; doing the two steps the other way round would refresh the new row
                // instead.
                if (adapter.selectedIndex != position) {
                    holder.itemView.setBackgroundColor(
                        ContextCompat.getColor(holder.itemView.context, R.color.white)
                    )
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    adapter.selectedIndex = position
                    adapter.callback.invoke(position)
                }
            }

            else -> {
                val lastClickTime = owner as Ref.LongRef
                val onThrottledClick = payload as () -> Unit
                // Fires only when strictly more than `position` ms have passed since the last
                // accepted click. For example, with an interval of 500 and a last time of 1000, a
                // click at 1400 is dropped and a click at 1600 runs and stores 1600. Several
                // dispatchers built on one LongRef throttle together.
                if (System.currentTimeMillis() - lastClickTime.element > position) {
                    lastClickTime.element = System.currentTimeMillis()
                    onThrottledClick.invoke()
                }
            }
        }
    }
}
