package app.util.recycler

import android.view.View

fun View.hide() {
    // GONE also frees the view's layout space.
    this.visibility = View.GONE
}

fun View.isVisible(): Boolean {
    // False for both INVISIBLE and GONE; only this view's own flag is checked.
    val result = this.visibility == View.VISIBLE
    return result
}

fun View.show() {
    this.visibility = View.VISIBLE
}
