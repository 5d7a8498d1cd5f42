package com.aldavia.boba.home.moment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Views of layout fragment_topic_moment that TopicMomentDialogFragment and its observers use.
 */
class TopicMomentDialogBinding(
    val root: LinearLayout,
    val titleBarBg: ImageView,
    val recyclerView: RecyclerView,
    val refreshLayout: SwipeRefreshLayout,
    val emptyText: TextView,
)
