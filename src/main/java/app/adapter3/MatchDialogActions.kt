/*
 * Picks one action on a match fragment by kind: 0 dismisses it, 1 sets the secondary view's urls,
 * and 2 clears its loading flag. Kind 3 and any higher or negative kind build a two-button
 * SelectDialog from the event Context. In each dialog the left and close buttons only dismiss, and
 * the right button dispatches a result before dismissing.
 */
package app.adapter3

import android.content.Context
import app.room2.SelectDialog
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class MatchDialogActions(
    private val fragment: MatchChannelDialogFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // kind 1 expects the avatar url list and kinds 3 and above a Context; any other event
        // type throws ClassCastException.
        when (kind) {
            // This uses dismiss() rather than the dismissAllowingStateLoss() that the dialog
            // callbacks use.
            0 -> fragment.dismiss()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.binding.secondaryView.urls = event as List<String>
            }
            2 -> fragment.loading = false
            3 -> {
                val context = event as Context
                val dialog = SelectDialog(context, 14, false)
                val cancelText = fragment.getString(R.string.activity_match_cancel)
                // Color and size are set to null before each button text, which leaves their
                // handling to SelectDialog.
                dialog.leftButtonTextColor = null
                dialog.leftButtonTextSize = null
                dialog.leftButtonText = cancelText
                val enterText = fragment.getString(R.string.room_controller_enter_room)
                dialog.rightButtonTextColor = null
                dialog.rightButtonTextSize = null
                dialog.rightButtonText = enterText
                val message = fragment.getString(R.string.match_channel_dialog_fragment_warm)
                dialog.content = message
                val onCancel = DismissCallback(fragment, 0)
                // The right button dispatches a null result and then dismisses, while the left and
                // close buttons dismiss without dispatching.
                val onEnter = CancelMatchCallback(fragment)
                dialog.leftAction = onCancel
                dialog.rightAction = onEnter
                dialog.closeAction = DismissCallback(fragment, 1)
                dialog.show()
            }
            else -> {
                // This is the same layout as kind 3, and only the right button text, the message
                // and the right action differ.
                val context = event as Context
                val dialog = SelectDialog(context, 14, false)
                val cancelText = fragment.getString(R.string.activity_match_cancel)
                dialog.leftButtonTextColor = null
                dialog.leftButtonTextSize = null
                dialog.leftButtonText = cancelText
                val createText = fragment.getString(R.string.create_room)
                dialog.rightButtonTextColor = null
                dialog.rightButtonTextSize = null
                dialog.rightButtonText = createText
                val message = fragment.getString(R.string.match_channel_dialog_fragment_wait)
                dialog.content = message
                val onCancel = DismissCallback(fragment, 2)
                // Unlike kind 3, the right button here passes the fragment's current matchResult
                // on before it dismisses.
                val onCreate = RetryMatchCallback(fragment)
                dialog.leftAction = onCancel
                dialog.rightAction = onCreate
                dialog.closeAction = DismissCallback(fragment, 3)
                dialog.show()
            }
        }
    }
}
