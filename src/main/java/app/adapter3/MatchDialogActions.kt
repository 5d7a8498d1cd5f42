package app.adapter3

import android.content.Context
import app.room2.SelectDialog
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment
import com.garlerix.model.MatchAvatarUrlsBean

class MatchDialogActions(
    private val fragment: MatchChannelDialogFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // kind 1 expects a MatchAvatarUrlsBean and kinds 3 and above a Context; any other event
        // type throws ClassCastException.
        when (kind) {
            0 -> fragment.dismiss()
            1 -> {
                val bean = event as MatchAvatarUrlsBean
                fragment.binding.randomImageView.setUrls(bean.iconList)
            }
            2 -> fragment.isMatching = false
            // Kind 3 offers cancel or enter room; cancel and close both dismiss the fragment.
            3 -> {
                val context = event as Context
                val dialog = SelectDialog(context, 14, false)
                val cancelText = fragment.getString(R.string.activity_match_cancel)
                dialog.negativeColor = null
                dialog.negativeSize = null
                dialog.negativeText = cancelText
                val enterText = fragment.getString(R.string.room_controller_enter_room)
                dialog.positiveColor = null
                dialog.positiveSize = null
                dialog.positiveText = enterText
                val message = fragment.getString(R.string.match_channel_dialog_fragment_warm)
                SelectDialog.setContent(dialog, message)
                // Enter runs CancelMatchCallback, which opens a room without a match result.
                val onCancel = DismissCallback(fragment, 0)
                val onEnter = CancelMatchCallback(fragment)
                dialog.onNegativeClick = onCancel
                dialog.onPositiveClick = onEnter
                dialog.onCloseClick = DismissCallback(fragment, 1)
                dialog.show()
            }
            else -> {
                val context = event as Context
                val dialog = SelectDialog(context, 14, false)
                val cancelText = fragment.getString(R.string.activity_match_cancel)
                dialog.negativeColor = null
                dialog.negativeSize = null
                dialog.negativeText = cancelText
                val createText = fragment.getString(R.string.create_room)
                dialog.positiveColor = null
                dialog.positiveSize = null
                dialog.positiveText = createText
                val message = fragment.getString(R.string.match_channel_dialog_fragment_wait)
                SelectDialog.setContent(dialog, message)
                val onCancel = DismissCallback(fragment, 2)
                val onCreate = RetryMatchCallback(fragment)
                dialog.onNegativeClick = onCancel
                dialog.onPositiveClick = onCreate
                dialog.onCloseClick = DismissCallback(fragment, 3)
                dialog.show()
            }
        }
    }
}
