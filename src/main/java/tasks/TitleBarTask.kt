package tasks

import android.widget.EditText
import app.titlebar.SearchTitleBar
import app.util.recycler.showKeyboard

/**
 * A runnable whose [kind] picks the work on [owner]: 15 opens the keyboard on the search title
 * bar's input.
 */
class TitleBarTask(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            15 -> ((owner as SearchTitleBar).titleView as EditText).showKeyboard()
        }
    }
}
