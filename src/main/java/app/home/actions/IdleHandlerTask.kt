package app.home.actions

import android.content.Context
import android.os.MessageQueue
import android.view.inputmethod.InputMethodManager
import com.aldavia.boba.user.login.VerifySmsCodeActvity

/**
 * Work run once the main thread is idle; [kind] picks it. Kind 1: the SMS code screen's code input
 * takes the focus and the soft keyboard opens for it.
 */
class IdleHandlerTask(private val target: Any, private val kind: Int) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (kind == 1) {
            val input = (target as VerifySmsCodeActvity).binding.codeInput
            input.requestFocus()
            val manager = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(input, 0)
        }
        // Runs once, then leaves the queue.
        return false
    }
}
