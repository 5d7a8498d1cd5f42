package com.aldavia.boba.home.moment.interaction

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of dialog_fragment_moment_attitude the interaction dialog keeps: the refresh layout and the empty label. */
class DialogFragmentMomentAttitudeBinding(
    val attitudeRefreshLayout: SwipeRefreshLayout,
    val tvEmptyMomentList: TextView
)
