/*
 * Does two jobs. As a Consumer it hands offset to a ModelListListener (kind 0) or stores it as a
 * ModelSinkState's state. As an inset listener it keeps the view's bottom margin at offset plus
 * the bottom inset for mask 66.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import app.compat2.ModelListListener
import app.compat2.ModelPosition
import app.dispatch3.EventTime
import app.dispatch3.ModelSinkState
import app.util.Consumer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class InsetMarginListener(val offset: Int, val kind: Int) : Consumer, OnApplyWindowInsetsListener {

    /**
     * Ignores its time and position arguments and always produces kind 1, so invoke takes the sink
     * branch.
     */
    constructor(eventTime: EventTime, offset: Int, oldPosition: ModelPosition, newPosition: ModelPosition) : this(offset, 1)

    override fun invoke(t: Any?) {
        val tc = this.offset
        when (this.kind) {
            0 -> {
                (t as ModelListListener).onStateChanged(tc)
            }

            // Any other kind records the value as the sink's current state.
            else -> {
                val state = t as ModelSinkState
                // The seen flag is only ever set here and never cleared, so it stays true after
                // state moves on from 1.
                if (tc == 1) {
                    state.stateOneSeen = true
                }
                state.state = tc
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsCompat = insets
        val bottom = insetsCompat.getInsets(66).bottom
        // Views whose params are not margin params are left as they are instead of making the cast
        // throw.
        val lp = v.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            val bottomMargin = offset + bottom
            if (lp.bottomMargin != bottomMargin) {
                lp.bottomMargin = bottomMargin
                v.layoutParams = lp
            }
        }
        return insets
    }
}
