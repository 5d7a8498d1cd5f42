package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.aldavia.boba.room.pk.PkProgressBar

/**
 * The views of dialog_thumbnail_scord_board as ThumbnailScordboardView looks them up: both sides'
 * icons of each PK type, the last seconds' countdown and the score bar.
 */
class DialogThumbnailScordBoardBinding(
    val root: ConstraintLayout,
    val container: ConstraintLayout,
    val pkChannelBlueIcon: RoundImageView,
    val pkChannelRedIcon: RoundImageView,
    val pkSoloBlueIcon: CircleImageView,
    val pkSoloRedIcon: CircleImageView,
    val teamBlueIcon: ImageView,
    val teamRedIcon: ImageView,
    val countdownText: TextView,
    val progressBar: PkProgressBar
)
