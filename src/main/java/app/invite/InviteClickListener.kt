/*
 * Handles clicks on the invite screen, all tied to one InviteFragment. clickType picks one of
 * these: close the screen, reload invitation info, open the invited-user list, or open the
 * invited-user recharge list. Any other value copies the clicked view's tag to the clipboard.
 */
package app.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.chat2.CallbackLambda
import app.invitation.InvitationInfoCallback
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.invite.InviteFragment
import com.aldavia.boba.user.invite.InvitedUserListActivity
import com.aldavia.boba.user.invite.InvitedUserRechargeActivity

class InviteClickListener(
    private val fragment: InviteFragment,
    private val clickType: Int
) : View.OnClickListener {

     override fun onClick(view: View) {
        when (clickType) {
            0 -> fragment.finishActivity()
            1 -> {
                val viewModel = fragment.viewModel
                // The reload passes two callbacks, each built around the same view model.
                viewModel.userModel.loadInvitationInfo(
                    InvitationInfoCallback(viewModel),
                    CallbackLambda(viewModel, 10)
                )
            }
            2 -> {
                // requireContext throws if the fragment is not attached, so these branches expect
                // a live fragment.
                val context = fragment.requireContext()
                context.startActivity(Intent(context, InvitedUserListActivity::class.java))
            }
            3 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, InvitedUserRechargeActivity::class.java))
            }
            else -> {
                (view.tag as? String)?.let { tag ->
                    val clipboard = fragment.requireContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copy and its success toast happen only when the view's tag is a String;
                    // a null or non-String tag does nothing.
                    clipboard.text = tag
                    CommonUtils.showCommonToast(fragment.getString(R.string.copy_success_tips))
                }
            }
        }
    }
}
