/*
 * Supplies the InvitationViewModel for the invited-user list fragment, always obtained through the
 * fragment's host activity. invoke chooses between AppHelpers.factoryViewModel and
 * AppHelpers.defaultViewModel, depending on whether that activity provides a view-model factory.
 */
package app.invite

import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.user.invite.InvitedUserListFragment
import app.invitation.InvitationViewModel

class InvitedUserListViewModelProvider constructor(
    private val fragment: InvitedUserListFragment
) : () -> InvitationViewModel {

    override fun invoke(): InvitationViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke may only be called after attachment.
        val activity = fragment.requireActivity()
        val injectActivity = activity as? InjectActivity
        val factory = injectActivity?.viewModelFactory
        // The factory is used only when the activity is an InjectActivity with a non-null factory;
        // otherwise AppHelpers.defaultViewModel gets none.
        return if (factory != null) {
            com.google.android.gms.ads.identifier.AppHelpers.factoryViewModel(
                activity,
                factory,
                InvitationViewModel::class.java
            )
        } else {
            com.google.android.gms.ads.identifier.AppHelpers.defaultViewModel(
                activity,
                InvitationViewModel::class.java
            )
        }
    }
}
