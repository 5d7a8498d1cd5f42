/*
 * Supplies the FamilyMessageViewModel for the petition screen, requested against the fragment's
 * activity. If the activity is an InjectActivity with a non-null factory, that factory builds the
 * model; every other case uses the default creation path.
 */
package app.chat

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.privateChat.FamilyPetitionOpFragment
import app.family.message.FamilyMessageViewModel

class FamilyPetitionViewModelLazy(private val fragment: FamilyPetitionOpFragment) : Function0<FamilyMessageViewModel> {
    override fun invoke(): FamilyMessageViewModel {
        // requireActivity throws when the fragment is not attached, so this lazy must be read only
        // after attachment.
        return if (fragment.requireActivity() is InjectActivity) {
            val injectActivity = fragment.requireActivity() as InjectActivity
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
