/*
 * Reduces TextWatcher to one optional callback, run after each text change with the edited text.
 */
package app.util.recycler

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter : TextWatcher {

    var textChangedListener: ((Editable?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //  no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Nothing happens while the listener is null. The other two callbacks never forward.
        textChangedListener?.invoke(s)
    }
}
