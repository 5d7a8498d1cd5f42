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

/** The same three as plain functions of the view, as the rocket views call them. */
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("isViewVisible")
fun isVisible(view: View): Boolean = view.isVisible()
