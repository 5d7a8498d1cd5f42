package app.boba.callbacks

import app.wallet.vm.ProfileViewModel
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.mine.MyMomentTabFragment

class MyMomentViewModelLazy(
    val fragment: MyMomentTabFragment,
) : () -> ProfileViewModel {

    /**
     * Scoped to the hosting activity, this uses the InjectActivity factory when present and
     * otherwise calls AppHelpers.defaultViewModel without one.
     */
    override fun invoke(): ProfileViewModel {
        return fragment.run {
            val ownerProducer = requireActivity()
            ((ownerProducer as? InjectActivity)?.viewModelFactory
                ?.let { AppHelpers.factoryViewModel(ownerProducer, it, ProfileViewModel::class.java) }
                ?: AppHelpers.defaultViewModel(ownerProducer, ProfileViewModel::class.java)) as ProfileViewModel
        }
    }
}
