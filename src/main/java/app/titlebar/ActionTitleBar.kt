package app.titlebar

import android.content.Context
import app.menu.MenuItem2
import com.aldavia.boba.R

/**
 * Search title bar with a text item at the end (the cancel action of search screens).
 */
open class ActionTitleBar(context: Context) : SearchTitleBar(context) {

    override fun setupMenuItems(context: Context) {
        val item = MenuItem2(1, context.getString(R.string.cancel))
        item.addFlags(2)
        defaultItem = item
        super.setupMenuItems(context)
    }
}
