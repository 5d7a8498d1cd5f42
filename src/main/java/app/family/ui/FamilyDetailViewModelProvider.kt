/*
 * Builds the FamilyViewModel for a detail fragment from its host activity, so the fragment must be
 * attached. If the activity is an InjectActivity with a non-null factory, that factory is used;
 * otherwise the default creation path is taken.
 */
package app.family.ui

import app.family2.FamilyViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyDetailFragment

class FamilyDetailViewModelProvider(
    private val fragment: FamilyDetailFragment
) : Function0<FamilyViewModel> {
    override fun invoke(): FamilyViewModel {
        val activity = fragment.requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyViewModel::class.java)
        }) as FamilyViewModel
    }
}
