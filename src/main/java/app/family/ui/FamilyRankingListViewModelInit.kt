/*
 * Gets the FamilyMenuViewModel scoped to the host activity for the ranking list fragment. If the
 * activity is an InjectActivity with a factory, that factory builds the view model. Otherwise the
 * default provider builds it. The fragment must be attached, because requireActivity throws when
 * it is not.
 */
package app.family.ui

import app.family2.FamilyMenuViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyRankingListFragment

internal class FamilyRankingListViewModelInit(private val fragment: FamilyRankingListFragment) :
    () -> FamilyMenuViewModel {
    override fun invoke(): FamilyMenuViewModel {
        val activity = fragment.requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory

        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMenuViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMenuViewModel::class.java)
        }) as FamilyMenuViewModel
    }
}
