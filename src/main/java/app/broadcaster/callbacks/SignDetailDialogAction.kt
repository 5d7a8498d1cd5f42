/*
 * Handles the sign detail screen's one-argument actions by kind: the refuse confirmation, starting
 * an agree, agreeing with a chosen channel, and renewing. Refuse and the non-owner new-sign agree
 * open dialogs on the fragment's child fragment manager and wire a follow-up. The refuse dialog
 * confirms through SignDetailActionHandler kind 0. The group dialog reports the picked channel to
 * a new instance of this class with kind 2, which calls operateAgreeSign with that id. Agree
 * success goes to signSuccessHandler and failure to SignResultHandler.
 */
package app.broadcaster.callbacks

import androidx.fragment.app.XBBaseDialogFragment
import app.chat.ChatLauncher
import app.core.createActionListener
import app.core.createActionWhenActive
import app.core.createWhenActiveCallback
import androidx.core.os.bundleOf
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterGroupDialogFragment
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import com.garlerix.model.Models

/**
 * One-argument actions of the sign detail screen, dispatched on `kind`.
 */
class SignDetailDialogAction(
    private val fragment: BroadCasterSignDetailFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Show the refuse confirmation dialog
                val name = if (fragment.isOwnerAccount()) {
                    fragment.familyName
                } else {
                    fragment.userName
                }
                val message = if (fragment.isNewSign) {
                    if (fragment.isOwnerAccount()) {
                        fragment.getString(R.string.refuse_sign_invite, name)
                    } else {
                        fragment.getString(R.string.refuse_sign_apply, name)
                    }
                } else if (fragment.isOwnerAccount()) {
                    fragment.getString(R.string.refuse_renew_sign_invite, name)
                } else {
                    fragment.getString(R.string.refuse_renew_sign_apply, name)
                }
                val dialog = ChatLauncher.createConfirmDialog(message)
                dialog.confirmListener = SignDetailActionHandler(fragment, 0)

                val manager = fragment.childFragmentManager
                XBBaseDialogFragment.showAllowingStateLoss(dialog, manager, "")
            }
            1 -> {
                // Agree: owner or renewal goes straight to the agree dialog, a new sign picks a group first
                if (fragment.isOwnerAccount()) {
                    fragment.showAgreeDialog()
                } else if (fragment.isNewSign) {
                    val content = fragment.getString(
                        R.string.agree_broad_caster_sign_apply_tips_format,
                        fragment.userName
                    )
                    val dialog = BroadCasterGroupDialogFragment()
                    val args = bundleOf(
                        Pair("content", content)
                    )
                    dialog.setArguments(args)
                    // Touching outside doesn't cancel the group dialog. Its adapter receives the
                    // selected channel id, which BroadCasterGroupAction's confirm sends as "0"
                    // when none is selected.
                    dialog.canceledOnTouchOutside = false
                    dialog.adapter = SignDetailDialogAction(fragment, 2)
                    val manager = fragment.childFragmentManager
                    XBBaseDialogFragment.showAllowingStateLoss(dialog, manager, "")
                } else {
                    fragment.showAgreeDialog()
                }
            }
            2 -> {
                // Agree to the sign with the selected channel id
                val groupId = p1 as String
                val recordId = fragment.recordId
                val actionListener = createActionListener(fragment, SignDetailCallbacks.signSuccessHandler)
                Models.familyModel.operateAgreeSign(
                    recordId,
                    groupId,
                    onSuccess = actionListener,
                    onFail = SignResultHandler(fragment, 0)
                )
            }
            else -> {
                // Renew the sign for the number the renewal dialog's input holds, e.g. "6"
                val days = p1.toString().toInt()
                // Renewal success goes to SignRenewHandler through createWhenActiveCallback, and
                // failure to SIGN_ERROR_SECOND through createActionWhenActive; withdraw uses
                // SIGN_ERROR_FIRST instead.
                Models.familyModel.renewalSign(
                    fragment.contractName,
                    days,
                    createWhenActiveCallback(fragment, SignRenewHandler),
                    createActionWhenActive(fragment, SignErrorHandler.SIGN_ERROR_SECOND)
                )
            }
        }
    }
}
