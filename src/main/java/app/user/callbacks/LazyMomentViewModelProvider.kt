package app.user.callbacks

import com.google.android.gms.ads.identifier.a_2
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.user.UserMomentTabFragment
import app.wallet.vm.ProfileViewModel as UserMomentState

class LazyMomentViewModelProvider(
    val fragment: UserMomentTabFragment
) : () -> UserMomentState {

    /**
     * If the host is an InjectActivity with a factory, that factory is passed. Otherwise the call
     * is made without one. The result must be a UserMomentState, or the cast throws.
     */
    override fun invoke(): UserMomentState {
        val activity = fragment.requireActivity()
        val injectActivity = (activity as? InjectActivity)
        val factory = injectActivity?.viewModelFactory()
        return (if (factory != null) {
            a_2.h(activity, factory, UserMomentState::class.java)
        } else {
            a_2.i(activity, UserMomentState::class.java)
        }) as UserMomentState
    }
}
