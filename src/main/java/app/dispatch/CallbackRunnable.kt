package app.dispatch

import android.widget.Button
import app.room2.PendantObtainDialog
import com.aldavia.boba.R

/**
 * Shows the seconds remaining (errorCode) on the pendant dialog's close button; PendantCountdownTask
 * makes it with kind 3. The kinds 0 (a font failure code) and 1 (an audio focus change) moved to
 * CallbackRunnableLibraryRoles.
 */
class CallbackRunnable(val errorCode: Int, val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val target = target as PendantObtainDialog
                val buttonRef = target.buttonRef

                // Nothing happens when there is no reference or the button is null.
                if (buttonRef != null) {
                    val button = buttonRef.get() as Button?

                    if (button != null) {
                        // Shows the close label with the seconds in full-width parentheses. For
                        // example, 3 gives "label（3S）".
                        button.text =
                            "${target.context.resources.getString(R.string.dialog_pendant_obtain_close)}（${errorCode}S）"
                    }
                }
            }
        } // end when
    }
}
