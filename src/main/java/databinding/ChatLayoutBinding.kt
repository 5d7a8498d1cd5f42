/*
 * Holds the chat room seat template's views as plain constructor values. Nothing here inflates or
 * finds them, so whoever builds it must pass every view, including the nine seat views
 * rippleAnimationView through rippleAnimationView8 and a title bar binding that is already bound.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.view.GiftRowView

/**
 * The views of the chat room's seat template (layout fragment_chat_seats), as
 * ChatRoomTemplateFragment looks them up; bind gives the binding of its title bar.
 */
class ChatLayoutBinding(
    val root: ConstraintLayout,
    val bottomBarFragment: FragmentContainerView,
    val layoutSmallRocket: SmallRocketViewGroup,
    val layoutSmallRocketCard: SmallSocketCardPopWindow,
    val rankingLayout: LinearLayout,
    val rippleAnimationView: SeatView,
    val rippleAnimationView1: SeatView,
    val rippleAnimationView2: SeatView,
    val rippleAnimationView3: SeatView,
    val rippleAnimationView4: SeatView,
    val rippleAnimationView5: SeatView,
    val rippleAnimationView6: SeatView,
    val rippleAnimationView7: SeatView,
    val rippleAnimationView8: SeatView,
    val advertBanner: RoomAdvertBanner,
    val giftRow: GiftRowView,
    val topicIcon: ImageView,
    val topicLabel: TextView,
    val musicBox: LinearLayout,
    val welcomeText: TextView,
    val topicButton: LinearLayout,
    val roomTitleBinding: RoomTitleBinding,
    val emptyOverlay: FrameLayout,
    val tvRankingName: TextView
) {
    /**
     * bind only forwards to RoomTitleBinding.bind and needs no ChatLayoutBinding. Its result is
     * whatever that call returns for the given view, not the roomTitleBinding field, unless the
     * caller passes that in.
     */
    companion object {
        /** The binding of the title bar view (room_title). */
        @JvmStatic
        fun bind(view: View): RoomTitleBinding = RoomTitleBinding.bind(view)
    }
}
