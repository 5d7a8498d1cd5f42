/*
 * Supplies view models to lazy properties of the profile and gift tab. Kind 0 gets
 * UserDetailViewModel through ViewStyleUtils, passing the host activity. Any other kind gets
 * UserGiftViewModel scoped to the fragment itself.
 */
package app.user.callbacks

import androidx.lifecycle.ViewModelProvider
import app.chat2.ViewStyleUtils
import com.aldavia.boba.user.UserProfileAndGiftTabFragment
import galberen.UserDetailViewModel
import galberen.UserGiftViewModel

class ProfileViewModelFactory<T>(private val fragment: UserProfileAndGiftTabFragment, private val kind: Int) : () -> T {
    /** The value is the type the caller's lazy declares; a mismatched kind fails on first use. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = provide() as T

    private fun provide(): Any {
        when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this lazy must not be read before attachment.
                val activity = fragment.requireActivity()
                return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, UserDetailViewModel::class.java)
            }
            else -> {
                // Fragment-scoped, so each fragment instance gets its own UserGiftViewModel, kept
                // across configuration changes until the fragment is finally destroyed.
                return ViewModelProvider(fragment).get(UserGiftViewModel::class.java)
            }
        }
    }
}
