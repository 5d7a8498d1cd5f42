/*
 * Supplies one of two view models for a user detail tab, chosen by kind. A kind of 0 returns a
 * UserDetailViewModel obtained through ViewStyleUtils with the host activity. Any other value
 * returns a ScopedViewModelW.
 */
package app.user.callbacks

import androidx.lifecycle.ViewModelProvider
import app.chat2.ViewStyleUtils
import com.aldavia.boba.user.UserDetailTabFragment
import galberen.ScopedViewModelW
import galberen.UserDetailViewModel

class LazyViewModelProvider(val fragment: UserDetailTabFragment, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when(kind) {
            0 -> {
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(
                    activity,
                    "requireActivity(...)",
                    activity,
                    UserDetailViewModel::class.java
                ) as UserDetailViewModel
            }
            else -> {
                // The ScopedViewModelW is owned by the fragment's own ViewModelStore, so it lives
                // and is cleared with this fragment.
                return ViewModelProvider(fragment)
                    .get(ScopedViewModelW::class.java)
            }
        }
    }
}
