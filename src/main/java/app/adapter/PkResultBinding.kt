package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.framework.res.widget.CircleImageView

/** The views of dialog_pk_result as PkResultDialog looks them up, in its order. */
class PkResultBinding(
    val channelAnchorFirstCap: ImageView,
    val channelAnchorFirstIcon: CircleImageView,
    val channelAnchorFirstName: TextView,
    val channelAnchorSecondCap: ImageView,
    val channelAnchorSecondIcon: CircleImageView,
    val channelAnchorSecondName: TextView,
    val channelAnchorThirdCap: ImageView,
    val channelAnchorThirdIcon: CircleImageView,
    val channelAnchorThirdName: TextView,
    val channelAnchorTitle: TextView,
    val channelBossFirstCap: ImageView,
    val channelBossFirstIcon: CircleImageView,
    val channelBossFirstName: TextView,
    val channelBossSecondCap: ImageView,
    val channelBossSecondIcon: CircleImageView,
    val channelBossSecondName: TextView,
    val channelBossThirdCap: ImageView,
    val channelBossThirdIcon: CircleImageView,
    val channelBossThirdName: TextView,
    val channelRankTitle: TextView,
    val pkBlueLoveCount: TextView,
    val pkBlueTargets: RecyclerView,
    val pkBlueTitle: TextView,
    val pkRedLoveCount: TextView,
    val pkRedTargets: RecyclerView,
    val pkRedTitle: TextView,
    val pkResultBg: ImageView,
    val pkResultBgLight: ImageView,
    val pkTargets: RecyclerView,
    val pkWinLoveCount: TextView,
    val pkWinTitle: TextView,
    val pkWinTitleLine1: View,
    val pkWinTitleLine2: View,
    val teamLine: View
)
