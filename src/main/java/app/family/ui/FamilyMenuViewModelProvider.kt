package app.family.ui

import app.family2.FamilyMenuViewModel
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyTabFragment
import com.google.android.gms.ads.identifier.AppHelpers

/** Builds the family tab's FamilyMenuViewModel, scoped to the hosting activity. */
class FamilyMenuViewModelProvider(private val fragment: FamilyTabFragment) : () -> FamilyMenuViewModel {
    override fun invoke(): FamilyMenuViewModel {
        val activity = fragment.requireActivity()
        // The activity's factory is used when the host is an InjectActivity.
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMenuViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMenuViewModel::class.java)
        }
    }
}
