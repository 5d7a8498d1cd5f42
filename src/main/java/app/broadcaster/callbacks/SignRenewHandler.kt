/*
 * Handles a renew result for the sign-detail fragment. It always posts the sign event first.
 * Without forceConfirm it shows a two-button dialog whose message depends on role and isEnabled,
 * and then stops. With forceConfirm it shows a waiting toast, updates the buttons and reloads the
 * detail.
 */
package app.broadcaster.callbacks

import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailFragment
import app.util.toast.CommonUtils
import app.chat.ChatLauncher

object SignRenewHandler : (BroadCasterSignDetailFragment, String, Boolean, Boolean) -> Unit {
    override fun invoke(fragment: BroadCasterSignDetailFragment, signId: String, isEnabled: Boolean, forceConfirm: Boolean) {
        fragment.postSignEvent(signId)
        if (!forceConfirm) {
            // The owner always gets the same message; for a non-owner, isEnabled chooses between
            // the apply message and the invite message.
            val message = if (fragment.isOwnerAccount()) {
                fragment.getString(R.string.already_invite_renew_sign)
            } else {
                if (isEnabled) {
                    fragment.getString(R.string.broad_caster_already_apply_renew_sign)
                } else {
                    fragment.getString(R.string.family_already_invite_broad_caster_renew_sign)
                }
            }
            // Both dialog buttons are SignDetailActionHandler instances bound to this fragment;
            // they differ only in the number passed, 1 or 2.
            ChatLauncher.showTwoButtonDialog(
                fragment.childFragmentManager,
                message,
                "\u70b9\u51fb\u524d\u5f80",
                SignDetailActionHandler(fragment, 1),
                SignDetailActionHandler(fragment, 2),
                4
            )
            // Returning here skips the toast, the button update and the reload below.
            return
        }
        val message = if (fragment.isOwnerAccount()) {
            fragment.getString(R.string.family_apply_send_wait_family)
        } else {
            fragment.getString(R.string.family_invite_send_wait_user)
        }
        // The owner and non-owner receive different waiting messages.
        CommonUtils.showCommonToast(message)
        fragment.updateButtons(fragment.isNewSign, true)
        fragment.loadSignDetail()
    }
}
