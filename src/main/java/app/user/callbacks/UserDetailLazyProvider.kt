package app.user.callbacks

import androidx.lifecycle.ViewModelProvider
import galberen.GalbeRenViewModel
import galberen.UserDetailViewModel
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * 通过 mode 区分执行的动作或返回的 ViewModel（lazy 委托）
 * mode 0 = followUser(false)
 * mode 1 = followUser(true)
 * mode 2 = GalbeRenViewModel
 * 其他 = UserDetailViewModel
 */
class UserDetailLazyProvider<T>(
    private val activity: UserDetailActivityNew,
    private val mode: Int
) : () -> T {

    /** T is what the mode gives: Unit for 0 and 1, the view model's class for the others. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Modes 0 and 1 run followUser and return Unit. Modes 2 and other return activity-scoped
        // ViewModels from the default factory.
        return (when (mode) {
            0 -> {
                activity.followUser(false)
                Unit
            }
            1 -> {
                activity.followUser(true)
                Unit
            }
            2 -> ViewModelProvider(activity).get(GalbeRenViewModel::class.java)
            else -> ViewModelProvider(activity).get(UserDetailViewModel::class.java)
        }) as T
    }
}
