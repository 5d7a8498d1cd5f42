package app.login2

import app.core.GuestContext
import app.core.createWhenActiveCallback
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.Models

/**
 * Mode 0 reads the GuestContext argument and returns null if it is absent or another type. Any
 * other mode starts guest login and returns Unit.
 */
class GuestLoginAction<T>(private val target: LoginDialog, private val loginHandlerReference: Int) : () -> T {
    /** T is what the kind gives: the guest context (GuestContext?) for 0, Unit for the login click. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when(loginHandlerReference) {
            0 -> {
                return target.arguments?.getSerializable("guestContext") as? GuestContext as T
            }
            else -> {
                Models.userModel.loginGuest(createWhenActiveCallback(target, LoginResultFunction))
                return Unit as T
            }
        }
    }
}
