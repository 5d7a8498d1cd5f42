package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * The profile's tag row click: copies the shown user's id (the one the tags display) through
 * [CopyBobaIdAction]; nothing happens before the user has loaded.
 */
class SslConfirmListener(private val activity: UserDetailActivityNew) : (View) -> Unit {
    override fun invoke(view: View) {
        val accountId = activity.userViewModel.targetUser.value?.user?.accountId ?: return
        CopyBobaIdAction(activity).invoke(accountId)
    }
}
