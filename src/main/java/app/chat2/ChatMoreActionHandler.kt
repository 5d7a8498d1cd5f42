/*
 * Runs a named menu action on the chat screen, using the ChatFragment's target user fields. It can
 * open the user's profile, show a remarks editor, open the quick input editor, or show a report
 * dialog for the target user. An unknown action name does nothing.
 */
package app.chat2

import android.content.Intent
import android.os.Bundle
import app.click.UiActionHandler
import app.user.callbacks.ReportDialog
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.chat.EditChatQuickInputActivity
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.setting.EditRemarksDialogFragment
import com.garlerix.model.UserModel

class ChatMoreActionHandler(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(action: String) = when (action) {
        "personal_info" -> with(fragment) {
            val context = requireContext()
            val intent = Intent(context, UserDetailActivityNew::class.java)
            intent.putExtra("user_id", targetId)
            intent.putExtra("appoint_page", 0)
            context.startActivity(intent)
        }
        "edit_remarks" -> {
            with(fragment) {
                // A null unusedText becomes an empty default, so the editor opens blank, and
                // targetName is shown as the hint.
                val nickname = unusedText ?: ""
                val hint = targetName
                EditRemarksDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("text_default", nickname)
                        putString("hint_default", hint)
                        // The remarks editor is set up only through its arguments: one input line
                        // and a limit of 10.
                        putInt("limit_length", 10)
                        putInt("input_line", 1)
                    }
                    presenter =
                        UiActionHandler(26, fragment, this)
                }.show(childFragmentManager, EditRemarksDialogFragment::class.simpleName)
            }
        }
        "edit_quick_input" -> with(fragment) {
            startActivity(Intent(requireContext(), EditChatQuickInputActivity::class.java))
        }
        "report" -> with(fragment) {
            ReportDialog(
                requireContext(),
                UserModel.Report.Type.User,
                targetId,
                null
            ).show()
        }
        else -> {}
    }
}
