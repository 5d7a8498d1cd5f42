/*
 * Supplies the FamilyMessageViewModel for the family messages screen, using the hosting activity.
 * An InjectActivity's factory is used when it is present; otherwise the default path creates the
 * model.
 */
package app.chat

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import app.family.message.FamilyMessageViewModel

class FamilyViewModelLazy(private val fragment: FamilyMessagesFragment) : Function0<FamilyMessageViewModel> {
    override fun invoke(): FamilyMessageViewModel {
        return if (fragment.requireActivity() is InjectActivity) {
            val injectActivity = fragment.requireActivity() as InjectActivity
            // A null factory on an InjectActivity falls back to the same default path as an
            // activity that does not inject.
            val factory = injectActivity.viewModelFactory
            if (factory != null) {
                AppHelpers.factoryViewModel(fragment.requireActivity(), factory, FamilyMessageViewModel::class.java)
            } else {
                AppHelpers.defaultViewModel(fragment.requireActivity(), FamilyMessageViewModel::class.java)
            }
        } else {
            AppHelpers.defaultViewModel(fragment.requireActivity(), FamilyMessageViewModel::class.java)
        }
    }
}
