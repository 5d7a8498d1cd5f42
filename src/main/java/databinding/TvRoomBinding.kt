package databinding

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

/**
 * The views of the cinema room's template (layout fragment_tv_room), as TvRoomTemplateFragment
 * looks them up; tvView holds the video player.
 */
class TvRoomBinding(
    val root: ConstraintLayout,
    val bottomBarFragment: FragmentContainerView,
    val cinemaPlayNumberTv: TextView,
    val layoutSmallRocket: SmallRocketViewGroup,
    val layoutSmallRocketCard: SmallSocketCardPopWindow,
    val llRoomRanking: LinearLayout,
    val rippleAnimationView: SeatView,
    val rippleAnimationView1: SeatView,
    val rippleAnimationView2: SeatView,
    val rippleAnimationView3: SeatView,
    val rippleAnimationView4: SeatView,
    val rippleAnimationView5: SeatView,
    val rippleAnimationView6: SeatView,
    val rippleAnimationView7: SeatView,
    val rippleAnimationView8: SeatView,
    val roomAdvertView: RoomAdvertBanner,
    val roomMusicBox: LinearLayout,
    val roomTitle: RoomTitleBinding,
    val tvListOperation: ImageView,
    val tvRankingName: TextView,
    val tvView: FrameLayout
)
