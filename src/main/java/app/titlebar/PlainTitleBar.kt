package app.titlebar

import android.content.Context
import app.menu.MenuItem2
import app.menu.MenuItemFactory

/**
 * Text title bar with an icon item at the end; its icon is set with setItemCount.
 */
open class PlainTitleBar(context: Context) : ToolbarTitle(context) {

    override fun createMenuItem(context: Context): MenuItem2? = MenuItemFactory.createMoreMenuItem()
}
