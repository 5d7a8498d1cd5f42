/*
 * Builds a toolbar title that is a scrollable TabLayout with a transparent background and the
 * bar's height; the host reaches it through tabLayout once initViews has run, and the bar keeps a
 * back icon.
 */
package app.titlebar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.aldavia.boba.R
import com.google.android.material.tabs.TabLayout

/**
 * Title bar whose title is a TabLayout; the host connects it to its pager.
 */
open class TabTitleBar(context: Context) : TitleBar2(context) {

    lateinit var tabLayout: TabLayout
        private set

    override fun createView(context: Context): View {
        val tabs = TabLayout(context)
        tabs.id = R.id.title_bar_tab_layout
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        tabs.setSelectedTabIndicator(R.drawable.title_bar_tab_indicator)
        tabs.setBackgroundResource(android.R.color.transparent)
        tabs.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimenPx(R.dimen.title_bar_height))
        tabLayout = tabs
        return tabs
    }

    override fun setupNavigation(context: Context) {
        setNavigationIcon(R.drawable.left_back)
    }

    /**
     * Left empty, so no items are added, though initViews still places an empty menu view at the
     * end.
     */
    override fun setupMenuItems(context: Context) {}
}
