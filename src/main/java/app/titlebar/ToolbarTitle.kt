/*
 * Makes the TitleBar2 toolbar show a single-line TextView title and at most one right-hand menu
 * item. The final hook overrides build that title view, set the back icon and add whatever
 * createMenuItem returns, keeping it in menuItem. Every menu method finds its view by the item's
 * menuId tag and does nothing while menuItem is null. setupSearchBar restyles the same title view
 * into a clickable search field. Its margins depend on the navigation icon and the right menu item
 * already being in place.
 */
package app.titlebar

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.aldavia.boba.R
import app.menu.MenuItem2
import app.util.recycler.setLeftDrawable

open class ToolbarTitle(context: Context) : TitleBar2(context) {
    var menuItem: MenuItem2? = null

    // -------------------------------------------------
    // 通用API
    // -------------------------------------------------

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Replaces the left_back icon set in setupNavigation with the white one, then sets a white
     * title and hides the divider.
     */
    fun applyDefaultStyle() {

        setNavigationIcon(R.drawable.left_back_white)
        setTitleColor(R.color.color_white)
        setBackgroundColor(R.color.transparent)
        hideDivider()
    }

    /**
     * Takes a color resource id, resolved through resources with no theme.
     */
    fun setTitleColor(color: Int) {
        titleView.setTextColor(resources.getColor(color, null))
    }

    fun setupSearchBar(onClick: () -> Unit, hint: String) {

        val context = titleView.context

        val height = getDimenPx(R.dimen.search_input_height)
        val params = titleView.layoutParams as? Toolbar.LayoutParams
        val marginTopBottom = getDimenPx(R.dimen.search_input_margin_top_bottom)
        // Margins are in dp: 13 at both ends, dropping to 0 at the start when a back icon takes
        // that space and to 8 at the end beside a right menu item.
        var marginStart = 13F
        var marginEnd = 13F
        if (toolBar.navigationIcon != null) {
            marginStart = 0F
        }
        if (getMenu().hasRightItem) {
            marginEnd = 8F
        }
        // If the title's layout params are not Toolbar.LayoutParams, sizing and margins are
        // skipped but the styling below still applies.
        params?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = height
            it.bottomMargin = marginTopBottom
            it.topMargin = marginTopBottom
            // This converts dp to px with rounding: 13dp at density 2.75 gives 35.75 + 0.5 =
            // 36.25, truncated to 36 px.
            it.marginStart = (marginStart * context.resources.displayMetrics.density + 0.5f).toInt()
            it.marginEnd = (marginEnd * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        // 设置样式
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        titleView.setLeftDrawable(com.aldavia.boba.R.drawable.search_gray)

        titleView.setPadding((13 * context.resources.displayMetrics.density + 0.5f).toInt(), 0, 0, 0)
        titleView.compoundDrawablePadding =
            (10 * context.resources.displayMetrics.density + 0.5f).toInt()

        titleView.setBackgroundResource(com.aldavia.boba.R.drawable.shape_search_bar_bg_radius_15dp)
        setTitleColor(R.color.martini)
        setTitle(hint)

        // 添加事件
        titleView.setOnClickListener { onClick() }

    }

    // -------------------------------------------------
    // Menu
    // -------------------------------------------------

    open fun createMenuItem(context: Context): MenuItem2? {
        // The default adds no right item; a subclass returns one to have it added in
        // setupMenuItems.
        return null
    }

    open fun showItem() {
        menuItem?.let { item ->
            val rightView = getMenu().findViewWithTag<View?>(item.menuId)
            rightView?.visibility = View.VISIBLE
        }
    }

    /**
     * GONE also frees the item's layout space. Both showItem and hideItem touch only the view
     * tagged with the item's menuId.
     */
    open fun hideItem() {
        menuItem?.let { item ->
            val rightView = getMenu().findViewWithTag<View?>(item.menuId)
            rightView?.visibility = View.GONE
        }
    }

    fun updateItems(
        action: Int,
        subItemList: List<MenuItem2>
    ) {
        menuItem?.let { item ->
            item.action = action
            item.subItemList = subItemList

            // 获取带 Tag 的菜单
            val menu = getMenu()
            // The click listener is bound again so it picks up the new action and subItemList.
            val rightView = menu.findViewWithTag<View?>(item.menuId)
            menu.bindClickListener(item, rightView)
        }
    }

    fun setItemCount(count: Int) {
        menuItem?.let { item ->
            item.iconId = count
            getMenu().updateMenuItem(item)
        }
    }

    fun setItemLabel(label: String) {
        menuItem?.let { item ->
            item.title = label
            getMenu().updateMenuItem(item)
        }
    }

    fun setTitleRes(@StringRes textRes: Int) {
        titleView.setText(textRes)
    }

    // -------------------------------------------------
    // 子类实现 -
    // -------------------------------------------------

    final override fun createView(context: Context): View {
        // The context argument is shadowed by the toolbar's own context. maxEms caps the title's
        // width at 10 ems.
        val context = toolBar.context
        val titleView = TextView(context)
        titleView.setTextAppearance(R.style.TitleBarTitleText)
        val height = getDimenPx(R.dimen.title_bar_height)
        val titleParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        titleView.layoutParams = titleParams
        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.maxLines = 1
        titleView.maxEms= 10
        return titleView
    }

    final override fun setupNavigation(context: Context) {
        setNavigationIcon(R.drawable.left_back)
    }

    final override fun setupMenuItems(context: Context) {
        val item = createMenuItem(context)
        if (item != null) {
            addItem(item)
        }
        // This is assigned even when null, which leaves every menu method a no-op.
        menuItem = item
    }
}
