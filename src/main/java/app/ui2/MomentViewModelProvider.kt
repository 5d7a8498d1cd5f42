package app.ui2

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import moment.feed.MomentLikeViewModel

/**
 * Supplies the activity-scoped [MomentLikeViewModel], using the activity's
 * factory when the host is an [InjectActivity] that provides one.
 */
internal class MomentViewModelProvider(private val fragment: TopicMomentDialogFragment) : Function0<MomentLikeViewModel> {
    override fun invoke(): MomentLikeViewModel {
        // requireActivity throws when the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        // A host that is not an InjectActivity, or returns no factory, falls back to AppHelpers.defaultViewModel without
        // a factory.
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return (if (factory != null) AppHelpers.factoryViewModel(activity, factory, MomentLikeViewModel::class.java)
        else AppHelpers.defaultViewModel(activity, MomentLikeViewModel::class.java)) as MomentLikeViewModel
    }
}
