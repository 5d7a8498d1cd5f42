/*
 * Feeds a TextView's text into a coroutine channel, adding a watcher for edits and removing it
 * when the channel closes.
 */
package app.util.recycler

import app.search.adapter.MultiTextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextInputFlowCollector(
    private val textView: TextView,
    private val emitInitial: Boolean
) {

    suspend fun collectInto(scope: ProducerScope<CharSequence>) {
        val watcher = MultiTextWatcher(scope, 12)
        textView.addTextChangedListener(watcher)
        if (!emitInitial) {
            // With emitInitial false, the current text is sent once before any edit, or empty when
            // it is null. trySend does not suspend.
            scope.trySend(textView.text ?: "")
        }
        // Suspends until the channel closes or the scope is cancelled, then detaches the watcher
        // from the TextView.
        scope.awaitClose {
            textView.removeTextChangedListener(watcher)
        }
    }
}
