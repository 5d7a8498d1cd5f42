/*
 * Configures a TextWatcherAdapter by doing nothing, leaving it unchanged.
 */
package app.verify

import app.util.recycler.TextWatcherAdapter

object EmptyTextWatcherConfig : (TextWatcherAdapter) -> Unit {
    override fun invoke(textWatcher: TextWatcherAdapter) = Unit
}
