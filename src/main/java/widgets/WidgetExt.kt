package widgets

import android.view.View
import app.util.toast.CommonUtils
import statusbar.StatusBarUtils

/**
 * Pads this view on top by the status bar height (a fixed height grows by as much).
 */
fun View.fitStatusBar() {
    val height = StatusBarUtils.getStatusBarHeight(context)
    val lp = layoutParams
    if (lp != null && lp.height > 0) {
        lp.height += height
        layoutParams = lp
    }
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
}

/**
 * The count in units of ten thousand from 10,000 up ("1.2w").
 */
fun Int.toW(): String = CommonUtils.formatCountWan(this)

fun Long.toW(): String = CommonUtils.formatCountWan(this)
