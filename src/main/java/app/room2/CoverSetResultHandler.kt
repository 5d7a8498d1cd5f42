/*
 * Three shared handlers selected by kind. Kinds 0 and 1 only cast their arguments to a View and
 * two numbers. Kind 2 reports the result of setting a cover on the detail dialog by choosing a
 * toast message and, on success, flipping the dialog's cover flag and redrawing its border.
 */
package app.room2

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment
import app.util.toast.CommonUtils

class CoverSetResultHandler(private val kind: Int) : Function3<Any, Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
                val view = p1 as View
                (p2 as Number).toInt()
                (p3 as Number).toInt()
            }
            1 -> {
                val view = p1 as View
                (p2 as Number).toInt()
                (p3 as Number).toInt()
            }
            else -> {
                val fragment = p1 as ChannelCoverDetailDialogFragment
                val success = p2 as Boolean
                val message = p3 as String
                // On failure the given message is kept unless it is empty; for example (false, "")
                // shows the fail string, (false, "busy") shows "busy", and any success shows the
                // success string.
                var msg = message
                if (success) {
                    msg = fragment.getString(R.string.background_wall_set_success)
                } else if (message.length == 0) {
                    msg = fragment.getString(R.string.background_wall_set_fail)
                }
                if (success) {
                    // true xor x equals !x, so a successful call toggles the flag: false becomes
                    // true and true becomes false.
                    fragment.isCover = true xor fragment.isCover
                    // The border is redrawn after the flag changes so it matches the new state.
                    fragment.updateCoverBorder()
                }
                CommonUtils.showCommonToast(msg)
            }
        }
    }

    /**
     * Single shared instances per kind, so callers need not allocate a handler each time.
     */
    companion object {
        val VIEW_CHANGE_A = CoverSetResultHandler(0)
        val VIEW_CHANGE_B = CoverSetResultHandler(1)
        val SET_COVER_RESULT = CoverSetResultHandler(2)
    }
}
