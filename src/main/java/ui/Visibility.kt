package ui

import android.view.View
import app.util.recycler.hide as hideView
import app.util.recycler.show as showView

/** Shows [view] (VISIBLE). */
fun show(view: View) = view.showView()

/** Hides [view] (GONE). */
fun hide(view: View) = view.hideView()
