/*
 * Wraps one small UI or handler action as a Runnable so it can be posted and run later. The
 * constructor captures a target and an opcode, and run() casts the target to the type that opcode
 * needs before doing one thing: showing or hiding the soft keyboard, changing a view's visibility,
 * masking text, positioning a card popup, or stopping a database handler.
 */
package app.svga

import database.DbHandlerHolder
import app.room.RoomCreateViewHolder
import app.pk.create.TextHolder
import app.util.recycler.hideKeyboard
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.aldavia.boba.common.VerifyEditText
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import com.aldavia.boba.room.rocket.weight.SmallSocketCardPopWindow
import com.aldavia.boba.room.seat.SeatView

/**
 * Deferred work item on a single target; [opcode] selects which action runs.
 */
class ActionRunnable(
    private val target: Any?,
    private val opcode: Int
) : Runnable {
    /**
     * The target must have the type expected by the opcode; the opcodes of library internals stand
     * in ActionRunnableLibraryRoles.
     */
    override fun run() {
        // A target of the wrong type throws ClassCastException at its cast, while an opcode with
        // no branch here, such as 6, does nothing.
        when (opcode) {
            1 -> {
                val input = target as EditText
                (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
            }
            2 -> {
                // The activity cast is nullable, so a dialog with no activity skips the branch.
                val activity = (target as RoomMusicBoxDialog).activity as RoomActivity?
                if (activity != null) {
                    // If there is no current template or no follow button, the safe calls leave
                    // everything unchanged.
                    val follow = activity.currentTemplate?.followButton
                    follow?.visibility = View.VISIBLE
                }
            }
            3 -> {
                (target as RoomCreateViewHolder).nameInput.hideKeyboard()
            }
            4 -> {
                val verify = target as VerifyEditText
                // The input view gets focus before showSoftInput is called with that same view.
                verify.inputView.requestFocus()
                (verify.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(verify.inputView, 2)
            }
            5 -> {
                // The shared transformation instance masks the displayed text, but the stored text
                // stays the same.
                val method = PasswordTransformationMethod.getInstance()
                (target as TextView).transformationMethod = method
            }
            7 -> {
                (target as TextHolder).nameInput.hideKeyboard()
            }
            8 -> {
                // The input field is cast to EditText so the hideKeyboard extension can be called
                // on it.
                val fragment = target as SendDressDialogFragment
                (fragment.binding.inputField as EditText).hideKeyboard()
            }
            9 -> {
                // with puts SmallSocketCardPopWindow in scope as receiver so positionCard,
                // declared there, can be called on the target.
                with(SmallSocketCardPopWindow) { (target as SmallSocketCardPopWindow).positionCard() }
            }
            10 -> {
                (target as SeatView).drawNumberContainer.visibility = View.GONE
            }
            13 -> {
                // Clearing executorName and then removing every pending callback and message (a
                // null token matches all) stops queued database work, but a task already running
                // is not interrupted.
                val holder = target as DbHandlerHolder
                holder.executorName = ""
                holder.handler.removeCallbacksAndMessages(null)
                Log.i("a", "db executor have been stopped")
            }
        }
    }
}
