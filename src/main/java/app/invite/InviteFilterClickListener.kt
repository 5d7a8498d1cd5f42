/*
 * Turns filter dialog clicks into an invitation search range. Type 0 only closes the dialog, and
 * types 1 to 4 pick Today, Yesterday, ThisMonth or LastMonth. Any other value picks All. The
 * choice goes to filterCallback, when one is set, before the dialog is dismissed.
 */
package app.invite

import android.view.View
import com.aldavia.boba.user.invite.InviteFilterDialogFragment
import com.garlerix.model.UserModel

class InviteFilterClickListener(
    private val fragment: InviteFilterDialogFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> fragment.dismiss()
            1 -> {
                // With filterCallback null, the choice is dropped, but the dialog still closes.
                fragment.filterCallback?.invoke(UserModel.InvitationSearchType.Today)
                fragment.dismiss()
            }
            2 -> {
                fragment.filterCallback?.invoke(UserModel.InvitationSearchType.Yesterday)
                fragment.dismiss()
            }
            3 -> {
                fragment.filterCallback?.invoke(UserModel.InvitationSearchType.ThisMonth)
                fragment.dismiss()
            }
            4 -> {
                fragment.filterCallback?.invoke(UserModel.InvitationSearchType.LastMonth)
                fragment.dismiss()
            }
            else -> {
                fragment.filterCallback?.invoke(UserModel.InvitationSearchType.All)
                fragment.dismiss()
            }
        }
    }
}
