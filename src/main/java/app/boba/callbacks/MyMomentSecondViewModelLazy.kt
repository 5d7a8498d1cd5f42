/*
 * Provides MyMomentTabFragment's MomentLikeViewModel from the host activity. When that activity is
 * an InjectActivity with a non-null viewModelFactory, the factory goes to
 * AppHelpers.factoryViewModel; otherwise AppHelpers.defaultViewModel is used, and either result is
 * cast to MomentLikeViewModel.
 */
package app.boba.callbacks

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.mine.MyMomentTabFragment
import moment.feed.MomentLikeViewModel

class MyMomentSecondViewModelLazy(
    val fragment: MyMomentTabFragment,
) : () -> MomentLikeViewModel {

    override fun invoke(): MomentLikeViewModel {
        return fragment.run {
            val ownerProducer = requireActivity()
            ((ownerProducer as? InjectActivity)?.viewModelFactory
                ?.let { AppHelpers.factoryViewModel(ownerProducer, it, MomentLikeViewModel::class.java) }
                ?: AppHelpers.defaultViewModel(ownerProducer, MomentLikeViewModel::class.java)) as MomentLikeViewModel
        }
    }
}
