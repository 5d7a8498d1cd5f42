/*
 * Fragment base whose bar is a SearchTitleBar from the overridable createSearchToolbar.
 * initTitleBar sets a UiActionHandler with code 6 as the navigation listener. After binding,
 * onActivityCreated sets the search view's side margins from the bar's final state.
 */
package com.aldavia.boba.app.toolbar.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.menu.MenuItem2
import app.room2.UiActionHandler
import app.titlebar.SearchTitleBar
import app.titlebar.TitleBar2

//公共：SearchTitleBar
abstract class SearchBarFragment : BaseToolbarFragment<SearchTitleBar>() {

    override fun onItemAction(position: Int, currentItem: MenuItem2, targetView: View) {}

    final override fun initTitleBar() {
        (getToolbar() as SearchTitleBar).setNavigationClickListener(UiActionHandler(this@SearchBarFragment, 6))
        super.initTitleBar()
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = getToolbar() as SearchTitleBar
        // Requires getTitleView to return an EditText; the cast throws otherwise.
        val ctx = (toolbar.getTitleView() as EditText).context
        val menu = toolbar.getMenu()

        val hasStartMenu = toolbar.toolBar.navigationIcon != null
        // The start margin is 0 dp when a navigation icon exists, else 13 dp; the end margin is 8
        // dp with a right menu item, else 13 dp. At density 3, 13 dp gives 13*3+0.5 = 39.5, which
        // truncates to 39 px.
        val startDp = if (hasStartMenu) 0f else 13f
        val endDp = if (menu.hasRightItem) 8f else 13f

        (toolbar.searchView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = ((startDp * ctx.resources.displayMetrics.density) + 0.5f).toInt()
            marginEnd   = ((endDp   * ctx.resources.displayMetrics.density) + 0.5f).toInt()
        }
    }

    override fun createToolbar(activity: FragmentActivity): TitleBar2 {
        return createSearchToolbar(activity)
    }

    open fun createSearchToolbar(activity: FragmentActivity): SearchTitleBar {
        return SearchTitleBar(activity)
    }
}
