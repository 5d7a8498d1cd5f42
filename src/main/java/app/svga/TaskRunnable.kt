/*
 * Runs one of two deferred actions, keeping three captured values in untyped fields and choosing
 * the branch by opcode. The secondary constructors fix the field layout: for opcode 2, third is a
 * seat view, first a url and second a callback; for opcode 10, third is a profile activity, first
 * a code and second a fallback.
 */
package app.svga

import app.room.dialog.DispatchTaskLambda
import app.image5.ImageLoading
import android.view.View
import com.aldavia.boba.room.seat.SeatView
import com.aldavia.boba.user.login.BoBaProfileActivity

/**
 * Deferred work item; [opcode] selects which action runs with the captured values.
 */
class TaskRunnable(
    private val third: Any?,
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    constructor(url: String?, view: SeatView, onDone: () -> Unit) : this(view, 2, url, onDone)

    constructor(code: String?, activity: BoBaProfileActivity, fallback: String?) : this(activity, 10, code, fallback)

    override fun run() {
        // Opcodes other than 2 and 10 do nothing.
        when (opcode) {
            2 -> {
                val view = third as SeatView
                val onDone = second as () -> Unit
                val url = first as String?
                if (!url.isNullOrBlank()) {
                    // The load path requires gifView to be set, while the clearing path
                    // tolerates nulls.
                    val image = view.gifView!!
                    // onDone is not called here but is passed along, wrapped in DispatchTaskLambda
                    // with the view.
                    ImageLoading.loadImage(image, url, null, false, DispatchTaskLambda(view, onDone), 30)
                } else {
                    // With no url, both image views are cleared and the container is hidden, then
                    // onDone runs right away, so the caller gets its callback on either path.
                    view.gifView?.setImageDrawable(null)
                    view.lottieView?.setImageDrawable(null)
                    view.gifContainer?.visibility = View.GONE
                    onDone.invoke()
                }
            }
            10 -> {
                val activity = third as BoBaProfileActivity
                val fallback = second as String?
                val code = first as String?
                if (!code.isNullOrBlank()) {
                    // The code wins over the fallback. For example, a code of null with a fallback
                    // of "AB" sets "AB", while a blank code with a fallback of "1" sets nothing.
                    activity.setInviteCode(code)
                } else if (!fallback.isNullOrBlank() && fallback != "1") {
                    activity.setInviteCode(fallback)
                }
            }
        }
    }
}
