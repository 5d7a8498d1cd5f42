/*
 * Supplies a MomentLikeViewModel tied to the fragment's host activity, using that activity's
 * viewModelFactory when it is an InjectActivity with a factory set, and
 * AppHelpers.defaultViewModel otherwise.
 */
package app.ui2

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.NewsMomentFragment
import moment.feed.MomentLikeViewModel

class ActivityOtherViewModelProvider(
    private val fragment: NewsMomentFragment,
) : () -> MomentLikeViewModel {
    override fun invoke(): MomentLikeViewModel {
        // Throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        val inject = activity as? InjectActivity
        inject?.viewModelFactory?.let {
            return AppHelpers.factoryViewModel(activity, it, MomentLikeViewModel::class.java)
        }
        return AppHelpers.defaultViewModel(activity, MomentLikeViewModel::class.java)
    }
}
