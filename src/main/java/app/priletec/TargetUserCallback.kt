/*
 * Hands each delivered target user to the wrapped follow-state handler and returns nothing.
 */
package app.priletec

import app.chat2.FollowStateHandler
import com.garlerix.model.UserModel

class TargetUserCallback(private val callback: FollowStateHandler) : Function1<UserModel.TargetUser, Unit> {
    override fun invoke(target: UserModel.TargetUser) {
        callback.invoke(target)
    }
}
