package app.titlebar

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.menu.ItemActionListener
import app.menu.MenuItem2
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.menu.MenuView

/**
 * A title bar built in code: a Toolbar holding the view from createView (the title), the
 * navigation icon and a MenuView with the items at the end, plus a one-pixel divider the host
 * places under it. Nothing exists before initViews().
 */
abstract class TitleBar2(val context: Context) {

    val logTag: String = javaClass.simpleName

    lateinit var toolBar: Toolbar
        private set

    /**
     * The view createView returned.
     */
    lateinit var contentView: View
        private set

    private lateinit var menuView0: MenuView
    private lateinit var divider0: View

    /**
     * Receives the clicks on menu items.
     */
    var listener: ItemActionListener? = null
        set(value) {
            field = value
            if (this::menuView0.isInitialized) {
                menuView0.menuItemListener = value
            }
        }

    @get:JvmName("titleViewProperty")
    val titleView: TextView
        get() = getTitleView()

    val resources: Resources
        get() = context.resources

    abstract fun createView(context: Context): View

    abstract fun setupNavigation(context: Context)

    abstract fun setupMenuItems(context: Context)

    fun initViews() {
        val bar = Toolbar(context)
        bar.id = View.generateViewId()
        bar.minimumHeight = getDimenPx(R.dimen.title_bar_height)
        bar.setContentInsetsRelative(0, 0)
        bar.contentInsetStartWithNavigation = 0
        toolBar = bar

        contentView = createView(context)
        bar.addView(contentView)

        val menu = MenuView(context)
        menu.menuItemListener = listener
        val menuParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            getDimenPx(R.dimen.title_bar_height),
            Gravity.END or Gravity.CENTER_VERTICAL
        )
        menuParams.marginEnd = getDimenPx(R.dimen.title_bar_view_right_menu_margin_end)
        bar.addView(menu, menuParams)
        menuView0 = menu

        val line = View(context)
        line.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        line.setBackgroundResource(R.color.title_bar_divider_line)
        divider0 = line

        setupNavigation(context)
        setupMenuItems(context)
    }

    /**
     * The title text view; the content view itself unless a subclass keeps it inside.
     */
    open fun getTitleView(): TextView = contentView as TextView

    fun getDivider(): View = divider0

    fun hideDivider() {
        divider0.visibility = View.GONE
    }

    fun getMenu(): MenuView = menuView0

    fun addItem(item: MenuItem2) {
        menuView0.menuItems.add(item)
        menuView0.addMenuItem(-1, item)
    }

    fun removeItem(item: MenuItem2?) {
        if (item == null) return
        menuView0.menuItems.remove(item)
        menuView0.findViewWithTag<View>(item.menuId)?.let { menuView0.removeView(it) }
    }

    fun setOnActionListener(listener: ItemActionListener?) {
        this.listener = listener
    }

    fun setNavigationIcon(@DrawableRes resId: Int) {
        toolBar.setNavigationIcon(resId)
    }

    /**
     * listener gets the clicked navigation view; null removes the handler.
     */
    fun setNavigationClickListener(listener: ((View) -> Any?)?) {
        if (listener == null) {
            toolBar.setNavigationOnClickListener(null)
        } else {
            toolBar.setNavigationOnClickListener { listener(it) }
        }
    }

    /**
     * res is a colour or drawable resource id.
     */
    fun setBackgroundColor(res: Int) {
        toolBar.setBackgroundResource(res)
    }

    fun getDimenPx(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)

    fun getString(@StringRes res: Int): String = context.getString(res)

    /**
     * Height of the system status bar, 0 where the system does not say.
     */
    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
