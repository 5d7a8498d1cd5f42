package views

import android.view.View
import app.util.recycler.setDebouncedClick

/** A click listener that ignores repeated taps within 500 ms (setDebouncedClick). */
fun View.setOnDebouncedClickListener(listener: (View) -> Unit) = setDebouncedClick(listener)
