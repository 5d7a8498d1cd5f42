package app.titlebar

import android.content.Context
import app.menu.MenuItem2

/**
 * Text title bar with a text item at the end; its label is set with setItemLabel.
 */
open class TextActionTitleBar(context: Context) : ToolbarTitle(context) {

    override fun createMenuItem(context: Context): MenuItem2? {
        val item = MenuItem2(1, "")
        item.addFlags(2)
        return item
    }
}
