/*
 * Handles results for the profile and gift tab by kind. Kind 0 replaces the adapter's items with
 * the received list and redraws everything; any other kind shows the value as a toast.
 */
package app.user.callbacks

import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.user.UserProfileAndGiftTabFragment

class ProfileDataConsumer(private val fragment: UserProfileAndGiftTabFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null list leaves the adapter and its items untouched.
                val gifts = p1 as List<Any>?
                gifts?.let {
                    val adapter = fragment.adapter
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                // The value must be a String; any other value, null included, throws.
                BaseFragment.showToast(p1 as String)
            }
        }
    }
}
