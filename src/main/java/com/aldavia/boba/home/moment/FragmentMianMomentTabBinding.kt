package com.aldavia.boba.home.moment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/**
 * The views of fragment_mian_moment_tab: tab row (follow and news tabs with their underlines),
 * publish and attitude entrances, the double-tap area and the page pager (dynamicVp2 is the name
 * the follow tab's click reads it by).
 */
class FragmentMianMomentTabBinding(
    val llTab: LinearLayout,
    val attitudeEntrance: FrameLayout,
    val followTab: LinearLayout,
    val followTabLine: TextView,
    val followTabTv: TextView,
    val newsTabLine: TextView,
    val newsTabTv: TextView,
    val publishTv: TextView,
    val scrollHolder: View,
    val viewPager: ViewPager2,
) {
    val dynamicVp2: ViewPager2 get() = viewPager
}
