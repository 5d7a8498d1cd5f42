package app.util.recycler

import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The view's text as it changes, through [TextInputFlowCollector] (which decides on the current text by [emitInitial]). */
fun TextView.textChanges(emitInitial: Boolean): Flow<CharSequence> = callbackFlow {
    TextInputFlowCollector(this@textChanges, emitInitial).collectInto(this)
}
