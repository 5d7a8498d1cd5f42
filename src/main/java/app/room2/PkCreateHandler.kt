/*
 * Handles the input events of the PK creation screen, selected by kind. Kind 0 sets the topic
 * text, kind 1 passes on a user id, kind 2 handles a duration choice, and kind 3 applies a custom
 * duration. Kind 2 either applies a preset directly or opens a duration input dialog whose watcher
 * is a kind-3 handler on the same fragment.
 */
package app.room2

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import app.pk.viewdata.PkItemSelectTimeViewData
import com.aldavia.boba.room.BasePkCreateFragment
import com.aldavia.boba.room.InputPkDurationDialogFragment

class PkCreateHandler(private val fragment: BasePkCreateFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val content = value as String
                fragment.getViewModel().topicHeader.topicContent = content
            }
            1 -> {
                val userId = value as String
                fragment.requireUserId(userId)
            }
            2 -> {
                val item = value as PkItemSelectTimeViewData
                // Only the customize item opens the input dialog; a preset item applies its
                // timeValue at once.
                if (item.isCustomize) {
                    val bundle = Bundle()
                    // The item's countdownSeconds and roundCount become the dialog's maxTime and
                    // maxLength limits.
                    bundle.putInt("maxTime", item.countdownSeconds)
                    bundle.putInt("maxLength", item.roundCount)
                    val dialog = InputPkDurationDialogFragment()
                    dialog.arguments = bundle
                    // The watcher is a kind-3 handler, so the number entered in the dialog goes
                    // back to updateSelectedMinutes.
                    dialog.watcher = PkCreateHandler(fragment, 3)
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, fragment.parentFragmentManager, "")
                } else {
                    fragment.getViewModel().updateSelectedMinutes(item.timeValue)
                }
            }
            else -> {
                // Any Number is accepted and truncated by toInt(), so 90.7 becomes 90.
                val seconds = (value as Number).toInt()
                fragment.getViewModel().updateSelectedMinutes(seconds)
            }
        }
    }
}
