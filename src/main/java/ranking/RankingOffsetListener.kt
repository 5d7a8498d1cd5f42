/*
 * Fades in the ranking toolbar as the app bar collapses. The collapse offset maps to a 0 to 1
 * headerOffset stored on the fragment, which sets the white background alpha. Past 0.2, it also
 * switches the toolbar to the dark title, the back icon and, when allowed, the rules item.
 */
package ranking

import app.titlebar.ToolbarTitle

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.ranking.RankingFragment
import kotlin.math.abs

class RankingOffsetListener(
    private val fragment: RankingFragment,
    private val toolBarHeight: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh is enabled only while the app bar is fully expanded, at offset 0.
        fragment.binding.swipeRefreshLayout.isEnabled = abs(verticalOffset) <= 0
        val offset = abs(verticalOffset)
        var newHeaderOffset = 0f
        // Up to toolBarHeight/3 + 100 px the header stays transparent. Example with toolBarHeight
        // 600: the threshold is 300, and offset 330 gives 330*3/600 - 1 = 0.65. Offset 400 reaches
        // 1, the cap. Just past the threshold the value jumps from 0 to about 300/toolBarHeight.
        if (offset > toolBarHeight / 3 + 100) {
            val totalHeight = toolBarHeight
            newHeaderOffset = offset * 3f / totalHeight - 1
            if (newHeaderOffset > 1f) {
                newHeaderOffset = 1f
            }
        }
        // Equal values return early, so toolbar state is not reapplied on every scroll frame once
        // fully expanded or collapsed.
        if (fragment.headerOffset == newHeaderOffset) {
            return
        }
        fragment.headerOffset = newHeaderOffset
        // Alpha scales with headerOffset; for example, 0.5 gives 127.
        val argb = Color.argb((0xff * fragment.headerOffset).toInt(), 255, 255, 255)
        // The ranking screen's bar is a ToolbarTitle (its fragment builds a PlainTitleBar)
        val toolbar = fragment.toolbar as ToolbarTitle
        toolbar.toolBar.setBackgroundColor(argb)
        if (fragment.headerOffset > 0.2f) {
            toolbar.setTitleColor(R.color.title_bar_title_color_black)
            toolbar.setNavigationIcon(R.drawable.left_back)
            toolbar.setTitleRes(R.string.honor_ranking)
            if (fragment.shouldShowRules()) {
                toolbar.showItem()
            }
        } else {
            toolbar.setTitleColor(R.color.transparent)
            toolbar.setTitle("")
            toolbar.setNavigationIcon(R.drawable.ranking_back_icon)
            toolbar.hideItem()
        }
    }
}
