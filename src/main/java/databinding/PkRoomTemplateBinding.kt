package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.adapter.RoomRankingBinding
import com.aldavia.boba.room.item.RoomAdvertBanner
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.view.GiftRowView

/**
 * The views of the team PK room's seat template (layout fragment_seats_pk_team), as
 * PKRoomTemplateFragment looks them up.
 */
class PkRoomTemplateBinding(
    val root: ConstraintLayout,
    val bottomBarFragment: FragmentContainerView,
    val layoutSmallRocket: SmallRocketViewGroup,
    val layoutSmallRocketCard: SmallSocketCardPopWindow,
    val llRoomRanking: LinearLayout,
    val pkIconPlaceholder1: View,
    val pkIconPlaceholder2: View,
    val pkModeBgImg: ImageView,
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
    val pelmeRelMessage: GiftRowView,
    val roomIllustrateIcon: ImageView,
    val roomIllustrateOperation: TextView,
    val roomMusicBox: LinearLayout,
    val roomPlayIllustrate: TextView,
    val roomPlayIllustrateLl: LinearLayout,
    val roomTitle: RoomRankingBinding,
    val roomWithinDialogWindow: FrameLayout,
    val tvRankingName: TextView
)
