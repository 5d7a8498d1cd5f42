/*
 * Keeps pull-to-refresh usable only while the app bar sits at its resting position, by reacting to
 * each app bar offset change.
 */
package app.channel.ui

import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.home.hall.FragmentHomeChannelTabBinding
import com.aldavia.boba.common.MultiSwipeRefreshLayout

class AppBarOffsetListener(private val binding: FragmentHomeChannelTabBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        (binding.swipeRefreshLayout as MultiSwipeRefreshLayout).isEnabled = Math.abs(verticalOffset) <= 0
    }
}
