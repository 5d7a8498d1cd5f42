/*
 * Gets the activity-scoped MessageViewModel through the activity's own factory, so repeated calls
 * return the same instance while the activity's store lives.
 */
package app.user.callbacks

import androidx.lifecycle.ViewModelProvider
import app.priletec.MessageViewModel
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * 通过 ViewModelProvider 获取 MessageViewModel
 */
class UserViewModelLoader(
    private val activity: UserDetailActivityNew
) : () -> MessageViewModel {

    override fun invoke(): MessageViewModel {
        return ViewModelProvider(activity, activity.viewModelFactory).get(MessageViewModel::class.java)
    }
}
