package com.aldavia.boba.room.pk

import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.common.RoundImageView
import com.aldavia.boba.framework.res.widget.CircleImageView

/** The views of dialog_channel_scord_board as ChannelScordboardView looks them up, in its order. */
class DialogChannelScordBoardBinding(
    val root: LinearLayout,
    val blueCountText: TextView,
    val blueCharm1: CircleImageView,
    val blueCharm2: CircleImageView,
    val blueCharm3: CircleImageView,
    val blueRich1: CircleImageView,
    val blueRich2: CircleImageView,
    val blueRich3: CircleImageView,
    val closeView: TextView,
    val countdown: TextView,
    val pkProgressBar: PkProgressBar,
    val pkTitle: TextView,
    val redCharm1: CircleImageView,
    val redCharm2: CircleImageView,
    val redCharm3: CircleImageView,
    val redCountText: TextView,
    val redRich1: CircleImageView,
    val redRich2: CircleImageView,
    val redRich3: CircleImageView,
    val roomBlue: RoundImageView,
    val roomBlueId: TextView,
    val roomBlueName: TextView,
    val roomRed: RoundImageView,
    val roomRedId: TextView,
    val roomRedName: TextView
)
