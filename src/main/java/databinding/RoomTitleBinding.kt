/*
 * Binds the room title bar's views from an inflated view, one required lookup per id, and keeps
 * them under their view-id names. A second set of getters exposes the same views under other
 * names. bind has to run on the title's root, which must be a ConstraintLayout. The first id it
 * cannot find stops the binding with an exception.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.CircleImageView
import views.ViewFinder

/**
 * The room title bar included in the seat templates (room name, id, lock, mode tag, online count,
 * ping, top three of the rich ranking), named by its view ids; the chat template reads the same
 * views under its own names (pingText, firstRankIcon, modeTagLayout ...).
 */
class RoomTitleBinding(
    val root: ConstraintLayout,
    val rankingFirstCount: TextView,
    val rankingFirstIcon: CircleImageView,
    val rankingSecondCount: TextView,
    val rankingSecondIcon: CircleImageView,
    val rankingThirdCount: TextView,
    val rankingThirdIcon: CircleImageView,
    val roomIcon: CircleImageView,
    val roomLock: ImageView,
    val roomMenuButton: ImageView,
    val roomModeTag: LinearLayout,
    val roomModeTagBrake: ImageView,
    val roomModeTagText: TextView,
    val roomName: TextView,
    val roomOnlineCount: TextView,
    val roomOnlineCountLayout: LinearLayout,
    val roomPingImg: ImageView,
    val roomPingText: TextView,
    val roomRankingFirst: FrameLayout,
    val roomRankingInvite: ImageView,
    val roomRankingSecond: FrameLayout,
    val roomRankingThird: FrameLayout,
    val roomTitleLayout: ConstraintLayout,
    val textRoomId: TextView
) {
    /**
     * Each alias getter returns the constructor's view, so both names always reach one object and
     * never hold a separate copy.
     */
    val firstRankCount: TextView get() = rankingFirstCount
    val firstRankIcon: CircleImageView get() = rankingFirstIcon
    val secondRankCount: TextView get() = rankingSecondCount
    val secondRankIcon: CircleImageView get() = rankingSecondIcon
    val thirdRankCount: TextView get() = rankingThirdCount
    val thirdRankIcon: CircleImageView get() = rankingThirdIcon
    val modeTagLayout: LinearLayout get() = roomModeTag
    val modeTagBrake: ImageView get() = roomModeTagBrake
    val modeTagText: TextView get() = roomModeTagText
    val onlineCount: TextView get() = roomOnlineCount
    val onlineCountLayout: LinearLayout get() = roomOnlineCountLayout
    val pingImage: ImageView get() = roomPingImg
    val pingText: TextView get() = roomPingText
    val rankingFirst: FrameLayout get() = roomRankingFirst
    val rankingSecond: FrameLayout get() = roomRankingSecond
    val rankingThird: FrameLayout get() = roomRankingThird
    val titleLayout: ConstraintLayout get() = roomTitleLayout
    val roomId: TextView get() = textRoomId

    companion object {
        /**
         * Looks up the title's views in view; a missing one fails with its resource name.
         */
        @JvmStatic
        fun bind(view: View): RoomTitleBinding {
            // Returns the child with that id or throws at once, so no null reaches the
            // constructor; the message carries the resource name, not the number.
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T?>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // linearLayout6 is only checked for: its view is not kept, but a title without it
            // fails here before any other view is looked up.
            find<LinearLayout>(R.id.linearLayout6)
            // Each find infers its view type from the constructor parameter in the same position,
            // so the id list must keep the parameter order; the arguments are evaluated left to
            // right, so the first absent id in this list is the one reported.
            return RoomTitleBinding(
                view as ConstraintLayout,
                find(R.id.ranking_first_count), find(R.id.ranking_first_icon),
                find(R.id.ranking_second_count), find(R.id.ranking_second_icon),
                find(R.id.ranking_third_count), find(R.id.ranking_third_icon),
                find(R.id.room_Icon), find(R.id.room_lock), find(R.id.room_menu_button),
                find(R.id.room_mode_tag), find(R.id.room_mode_tag_brake), find(R.id.room_mode_tag_text),
                find(R.id.room_name), find(R.id.room_online_count), find(R.id.room_online_count_layout),
                find(R.id.room_ping_img), find(R.id.room_ping_text),
                find(R.id.room_ranking_first), find(R.id.room_ranking_Invite), find(R.id.room_ranking_second),
                find(R.id.room_ranking_third), find(R.id.room_title_layout), find(R.id.text_room_id)
            )
        }
    }
}
