/*
 * Gets the FamilyMenuViewModelCore scoped to the host activity for the ranking fragment. If the
 * activity is an InjectActivity with a factory, that factory builds the view model. Otherwise the
 * default provider builds it. The fragment must be attached, because requireActivity throws when
 * it is not.
 */
package app.family.ui

import app.family2.FamilyMenuViewModelCore
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilyRankingFragment

internal class FamilyRankingViewModelInit(private val fragment: FamilyRankingFragment) :
    () -> FamilyMenuViewModelCore {
    override fun invoke(): FamilyMenuViewModelCore {
        val activity = fragment.requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory

        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMenuViewModelCore::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMenuViewModelCore::class.java)
        }) as FamilyMenuViewModelCore
    }
}
