/*
 * Builds the MomentLikeViewModel for the moment details dialog, scoped to the activity that hosts
 * it.
 */
package app.ui2

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.MomentDetailsDialog
import moment.feed.MomentLikeViewModel

class MomentViewModelInitializer(
    private val dialog: MomentDetailsDialog
) : () -> MomentLikeViewModel {
    override fun invoke(): MomentLikeViewModel {
        val activity = dialog.requireActivity()
        // Only an InjectActivity supplies a factory. Any other activity, or a null factory, uses
        // the default ViewModel creation.
        val provider = if (activity is InjectActivity) activity.viewModelFactory else null
        return if (provider != null) AppHelpers.factoryViewModel(
            activity,
            provider,
            MomentLikeViewModel::class.java
        )
        else AppHelpers.defaultViewModel(activity, MomentLikeViewModel::class.java)
    }
}
