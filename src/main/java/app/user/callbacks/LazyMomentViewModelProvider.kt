package app.user.callbacks

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.user.UserMomentTabFragment
import app.wallet.vm.ProfileViewModel

class LazyMomentViewModelProvider(
    val fragment: UserMomentTabFragment
) : () -> ProfileViewModel {

    /**
     * If the host is an InjectActivity with a factory, that factory is passed. Otherwise the call
     * is made without one. The result must be a ProfileViewModel, or the cast throws.
     */
    override fun invoke(): ProfileViewModel {
        val activity = fragment.requireActivity()
        val injectActivity = (activity as? InjectActivity)
        val factory = injectActivity?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, ProfileViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, ProfileViewModel::class.java)
        }) as ProfileViewModel
    }
}
