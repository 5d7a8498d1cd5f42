package app.insets

import app.compat2.ModelItem
import app.compat2.ModelListListener
import app.util.Consumer

/**
 * The Consumer part that stood in BottomMarginInsetListener (binds target at offset in the list
 * listener it is given), moved here. Nothing calls it and its types are not in the program, so
 * this file stays out of the build.
 */
class ModelItemBinder(val target: Any?, val offset: Int) : Consumer {
    override fun invoke(t: Any?) {
        (t as ModelListListener).bindItem(target as ModelItem, offset)
    }
}
