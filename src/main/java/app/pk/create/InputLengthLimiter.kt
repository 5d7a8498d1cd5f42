package app.pk.create

import android.text.Editable
import app.pk.viewdata.RoomNameViewData
import app.util.recycler.TextWatcherAdapter
import kotlin.jvm.internal.Lambda

/**
 * Kind 0 cuts the typed text to the room name's length limit and stores it
 * in [state]; any other kind installs that kind-0 listener on a [TextWatcherAdapter].
 */
class InputLengthLimiter(
    val state: RoomNameViewData,
    val holder: TextHolder,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Kind 0 receives an Editable; a null one leaves the text and state untouched.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val s = p1 as Editable?
                if (s != null) {
                    val nameLimitLength = state.nameLimitLength
                    if (s.length > nameLimitLength) {
                        holder.nameInput.setText(s.toString().subSequence(0, nameLimitLength))
                        // The cursor is moved to the end of the cut text, e.g. a limit of 20 puts
                        // it at 20.
                        holder.nameInput.setSelection(nameLimitLength)
                    }
                    // The name is read back from the view, so it matches what is shown even when
                    // nothing was cut.
                    state.roomName = holder.nameInput.text.toString()
                }
            }
            else -> {
                (p1 as TextWatcherAdapter).textChangedListener = InputLengthLimiter(state, holder, 0)
            }
        }
    }
}
