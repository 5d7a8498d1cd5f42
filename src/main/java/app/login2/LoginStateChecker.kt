/*
 * Reports whether login info is complete. With no logged user it returns false, and for a new user
 * it returns true. For an existing user it returns true only when Persistent.lackInfoUserId equals
 * the user's id and there is no invite code.
 */
package app.login2

import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel

abstract class LoginStateChecker {
    companion object {
        @JvmStatic
        fun isLoginInfoComplete(): Boolean {
            val userModel = Models.userModel
            if (userModel.loggedUser != null) {
                if (!userModel.isNew) {
                    val loggedUser: UserModel.User? = userModel.loggedUser
                    if (Persistent.lackInfoUserId != loggedUser?.userId || userModel.hasInviteCode) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}
