/*
 * Resolves the MomentLikeViewModel for a moment tab fragment, passing the host activity as owner.
 * When the host is an InjectActivity with a viewModelFactory, that factory is used. Otherwise
 * AppHelpers.defaultViewModel is called.
 */
package app.user.callbacks

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.user.UserMomentTabFragment
import moment.feed.MomentLikeViewModel

class LazyMomentTabViewModelProvider(
    val fragment: UserMomentTabFragment
) : () -> MomentLikeViewModel {

    override fun invoke(): MomentLikeViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run only after attachment.
        val activity = fragment.requireActivity()
        val injectActivity = (activity as? InjectActivity)
        val factory = injectActivity?.viewModelFactory
        return (if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, MomentLikeViewModel::class.java)
        } else {
            AppHelpers.defaultViewModel(activity, MomentLikeViewModel::class.java)
        }) as MomentLikeViewModel
    }
}
