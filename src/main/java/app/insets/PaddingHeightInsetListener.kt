/*
 * As a Consumer it passes topOffset and minHeight to a ModelListListener. As an inset listener it
 * sets top padding to topOffset plus the top inset for mask 129 and keeps the other three
 * paddings.
 */
package app.insets

import android.view.View
import app.compat2.ModelListListener
import app.util.Consumer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class PaddingHeightInsetListener(val topOffset: Int, val minHeight: Int) : Consumer, OnApplyWindowInsetsListener {
    override fun invoke(t: Any?) {
        (t as ModelListListener).onValuesChanged(topOffset, minHeight)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b = insets.getInsets(129).top
        val topPadding = topOffset + b
        if (v.paddingTop != topPadding) {
            v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
        }

        // Only views with a positive base height get their height extended by the inset.
        if (minHeight > 0) {
            val lp = v.layoutParams
            // For example, minHeight 48 and a top inset of 24 give a height of 72, which matches
            // the 24 added to the top padding.
            val expectedHeight = minHeight + b
            if (lp.height != expectedHeight) {
                lp.height = expectedHeight
                v.layoutParams = lp
            }
        }
        return insets
    }
}
