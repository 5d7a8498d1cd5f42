package app.login2

import app.core.GuestContext
import app.core.createWhenActiveCallback
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.Models

/**
 * Mode 0 reads the GuestContext argument and returns null if it is absent or another type. Any
 * other mode starts guest login and returns Unit.
 */
class GuestLoginAction(private val target: LoginDialog, private val loginHandlerReference: Int) : () -> Any? {
    override fun invoke(): Any? {
        when(loginHandlerReference) {
            0 -> {
                return target.arguments?.getSerializable("guestContext") as? GuestContext
            }
            else -> {
                Models.userModel.loginGuest(createWhenActiveCallback(target, LoginResultFunction))
                return Unit
            }
        }
    }
}
