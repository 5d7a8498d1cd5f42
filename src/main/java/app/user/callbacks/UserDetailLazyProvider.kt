package app.user.callbacks

import androidx.lifecycle.ViewModelProvider
import galberen.GalbeRenViewModel
import galberen.UserDetailViewModel
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * 通过 mode 区分执行的动作或返回的 ViewModel（lazy 委托）
 * mode 0 = loadData(false)
 * mode 1 = loadData(true)
 * mode 2 = GalbeRenViewModel
 * 其他 = UserDetailViewModel
 */
class UserDetailLazyProvider(
    private val activity: UserDetailActivityNew,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        // Modes 0 and 1 run loadData and return Unit. Modes 2 and other return activity-scoped
        // ViewModels from the default factory, so callers must cast the result.
        return when (mode) {
            0 -> {
                UserDetailActivityNew.loadData(activity, false)
                Unit
            }
            1 -> {
                UserDetailActivityNew.loadData(activity, true)
                Unit
            }
            2 -> ViewModelProvider(activity).get(GalbeRenViewModel::class.java)
            else -> ViewModelProvider(activity).get(UserDetailViewModel::class.java)
        }
    }
}
