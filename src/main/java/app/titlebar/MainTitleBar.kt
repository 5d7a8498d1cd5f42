package app.titlebar

import android.content.Context
import androidx.annotation.DrawableRes
import app.menu.MenuItem2

/**
 * Text title bar with two states, each with its own item at the end: an icon item in the main
 * state, a text item in the vice state. The host swaps the items when it changes currentState.
 */
open class MainTitleBar(context: Context) : ToolbarTitle(context) {

    val mainState = 0
    val viceState = 1
    var currentState = mainState

    val mainItem = MenuItem2(1, "").apply { addFlags(1) }
    val viceItem = MenuItem2(2, "").apply { addFlags(2) }
    var currentItem: MenuItem2? = null

    override fun createMenuItem(context: Context): MenuItem2? {
        currentItem = mainItem
        return mainItem
    }

    fun setItemIcon(@DrawableRes resId: Int) {
        currentItem?.let { item ->
            item.iconId = resId
            getMenu().updateMenuItem(item)
        }
    }
}
