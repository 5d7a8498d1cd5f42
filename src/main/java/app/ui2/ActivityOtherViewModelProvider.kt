package app.ui2

import com.google.android.gms.ads.identifier.a_2
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.NewsMomentFragment
import moment.feed.MomentLikeViewModel

class ActivityOtherViewModelProvider(
    private val fragment: NewsMomentFragment,
) : () -> MomentLikeViewModel {
    /**
     * The view model is scoped to the host activity. The factory is passed only when the activity
     * is an InjectActivity that returns one. Otherwise the call goes without a factory.
     */
    override fun invoke(): MomentLikeViewModel {
        val activity = fragment.requireActivity()
        val inject = activity as? InjectActivity
        inject?.getViewModelFactory()?.let {
            return a_2.h(activity, it, MomentLikeViewModel::class.java)
        }
        return a_2.i(activity, MomentLikeViewModel::class.java)
    }
}
