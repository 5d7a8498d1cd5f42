/*
 * Wraps a lambda as a View click listener; each click runs it, whatever the kind value is.
 */
package app.core

import android.view.View

class ClickListenerWrapper(private val action: () -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> action()
            1 -> action()
            2 -> action()
            else -> action()
        }
    }
}
