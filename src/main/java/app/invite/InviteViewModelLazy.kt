/*
 * Supplies the InvitationViewModel for an InviteFragment, scoped to its host activity. An
 * InjectActivity with a non-null viewModelFactory has that factory build it; otherwise the default
 * path is used.
 */
package app.invite

import androidx.lifecycle.ViewModelProvider
import app.invitation.InvitationViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.user.invite.InviteFragment

class InviteViewModelLazy(private val fragment: InviteFragment) : () -> InvitationViewModel {
    override fun invoke(): InvitationViewModel {
        // requireActivity throws while the fragment is detached, so invoke only after attachment.
        val activity = fragment.requireActivity()
        val injectActivity = activity as? InjectActivity
        val factory: ViewModelProvider.Factory? = injectActivity?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, InvitationViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, InvitationViewModel::class.java)
        }) as InvitationViewModel
    }
}
