/*
 * Supplies MyGiftActivity's view models through a ViewModelProvider on the activity. Kind 0 gets a
 * UserDetailViewModel and any other kind gets a ScopedViewModelW; the provider hands back the same
 * instance on later calls for that activity.
 */
package app.boba.callbacks

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.home.mine.MyGiftActivity
import galberen.ScopedViewModelW
import galberen.UserDetailViewModel

class MyGiftViewModelLazy(
    val activity: MyGiftActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.run {
                ViewModelProvider(activity).get(UserDetailViewModel::class.java)
            }
            else -> return activity.run {
                ViewModelProvider(activity).get(ScopedViewModelW::class.java)
            }
        }
    }
}
